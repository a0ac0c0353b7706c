/*
 * Runs when comment voice playback completes and restores the play button. The TextView's tag
 * becomes -1 and its right compound drawable becomes the suspended icon. The animation is rewound
 * to frame 0 and stopped, so the first frame stays visible.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class VoiceStopCallback implements OnCompleteListener {
    final MyCommentActivity activity;
    final TextView view;
    final AnimationDrawable drawable;
    VoiceStopCallback(MyCommentActivity activity, TextView view, AnimationDrawable drawable) {
        this.activity = activity;
        this.view = view;
        this.drawable = drawable;
    }
    @Override
    public void onComplete() {
        view.setTag(-1);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.mipmap.suspended), null);
        drawable.selectDrawable(0);
        drawable.stop();
    }
}
