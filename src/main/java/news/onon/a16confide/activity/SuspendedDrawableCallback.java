/*
 * Completion callback for voice playback on the details screen. It sets the suspended icon as the
 * right-hand drawable of voicePlayView, then rewinds the given animation to its first frame and
 * stops it.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class SuspendedDrawableCallback implements OnCompleteListener {
    final QingsuDetailsActivity activity;
    final AnimationDrawable drawable;

    SuspendedDrawableCallback(QingsuDetailsActivity activity, AnimationDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void onComplete() {
        // setCompoundDrawablesWithIntrinsicBounds sizes the drawable itself, so no setBounds call
        // is needed. The other three sides are cleared to null.
        activity.voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.mipmap.suspended), null);
        drawable.selectDrawable(0);
        drawable.stop();
    }
}
