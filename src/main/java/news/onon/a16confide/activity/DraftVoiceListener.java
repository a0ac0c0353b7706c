/*
 * Starts draft voice playback. It casts the voice button's left compound drawable to
 * AnimationDrawable and passes it, with the image, button and URL, to MyDraftActivity.playVoice. A
 * non-animated drawable in that slot throws ClassCastException.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.adapter.OnDraftVoicePlayListener;

class DraftVoiceListener implements OnDraftVoicePlayListener {
    final MyDraftActivity activity;
    DraftVoiceListener(MyDraftActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onVoicePlay(TextView buttonVoice, ImageView voiceImage, String voiceUrl) {
        AnimationDrawable animationDrawable = (AnimationDrawable) buttonVoice.getCompoundDrawables()[0];
        activity.playVoice(voiceImage, buttonVoice, animationDrawable, voiceUrl);
    }
}
