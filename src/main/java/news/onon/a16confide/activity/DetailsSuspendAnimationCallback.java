/*
 * Runs when voice playback on the details screen completes. It swaps voicePlayText's right-hand
 * icon back to suspended_l and resets the playing AnimationDrawable.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class DetailsSuspendAnimationCallback implements OnCompleteListener {
    final CryWallDetailsActivity activity;
    final AnimationDrawable animation;

    DetailsSuspendAnimationCallback(CryWallDetailsActivity parent, AnimationDrawable animationDrawable) {
        this.activity = parent;
        this.animation = animationDrawable;
    }

    @Override
    public void onComplete() {
        this.activity.voicePlayText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.mipmap.suspended_l), null);
        // Selecting frame 0 before stopping leaves the icon resting on its first frame rather than
        // on whichever frame was showing.
        this.animation.selectDrawable(0);
        this.animation.stop();
    }
}
