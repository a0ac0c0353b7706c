/*
 * Completion callback for the submit screen's voice playback. It swaps the play view's right
 * drawable back to the suspended icon and rewinds the frame animation to its first frame before
 * stopping it, so the icon rests on frame 0.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class SubmitQingSuAnimationListener implements OnCompleteListener {
    final SubmitQingSuActivit activity;
    final AnimationDrawable drawable;

    SubmitQingSuAnimationListener(SubmitQingSuActivit activity, AnimationDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void onComplete() {
        Drawable nd = activity.getResources().getDrawable(R.mipmap.suspended);
        activity.voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, nd, null);
        drawable.selectDrawable(0);
        drawable.stop();
    }
}
