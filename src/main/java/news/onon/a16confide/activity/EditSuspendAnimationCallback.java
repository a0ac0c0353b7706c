/*
 * Runs when voice playback on the edit screen completes. It puts the suspended icon back on
 * voicePlayView and resets the play animation.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class EditSuspendAnimationCallback implements OnCompleteListener {
    final CryWallEditActivity activity;
    final AnimationDrawable animation;

    EditSuspendAnimationCallback(CryWallEditActivity parent, AnimationDrawable animationDrawable) {
        this.activity = parent;
        this.animation = animationDrawable;
    }

    @Override
    public void onComplete() {
        this.activity.voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.mipmap.suspended), null);
        // Choosing frame 0 and then stopping leaves the AnimationDrawable on its first frame, so
        // the idle icon does not freeze mid-animation.
        this.animation.selectDrawable(0);
        this.animation.stop();
    }
}
