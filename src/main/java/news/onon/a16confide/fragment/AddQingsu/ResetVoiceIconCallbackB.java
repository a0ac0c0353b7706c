/*
 * Completion listener that resets a voice row after playback ends. It sets the view's tag to -1,
 * shows the suspended icon as the right drawable, and stops the animation on frame 0.
 */
package news.onon.a16confide.fragment.AddQingsu;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class ResetVoiceIconCallbackB implements OnCompleteListener {
    final AddFragment fragment;
    final TextView textView;
    final AnimationDrawable animation;

    ResetVoiceIconCallbackB(AddFragment addFragment, TextView textView2, AnimationDrawable animationDrawable) {
        this.fragment = addFragment;
        this.textView = textView2;
        this.animation = animationDrawable;
    }

    @Override
    public void onComplete() {
        // The tag is cleared and the animation reset whether or not the fragment is attached. Only
        // the drawable swap is guarded by isAdded, since reading resources from a detached
        // fragment throws.
        this.textView.setTag(Integer.valueOf(-1));
        if (this.fragment.isAdded()) {
            this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(R.mipmap.suspended), null);
        }
        this.animation.selectDrawable(0);
        this.animation.stop();
    }
}
