/*
 * Completion callback with the same effect: it resets the play view's tag to -1, swaps in the
 * suspended icon, and rewinds and stops the given animation.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class PersonSuspendCallbackAlt implements OnCompleteListener {
    final AnimationDrawable animation;
    final PersonActivity activity;
    final TextView playView;

    PersonSuspendCallbackAlt(PersonActivity personActivity, TextView textView, AnimationDrawable animationDrawable) {
        this.activity = personActivity;
        this.playView = textView;
        this.animation = animationDrawable;
    }

    @Override
    public void onComplete() {
        this.playView.setTag(Integer.valueOf(-1));
        // Only the right drawable is set. The null arguments clear the left, top and bottom
        // drawables of this view.
        this.playView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.mipmap.suspended), null);
        this.animation.selectDrawable(0);
        this.animation.stop();
    }
}
