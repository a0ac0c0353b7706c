/*
 * When the completion callback fires, it sets the view's tag to -1, shows the suspended icon on
 * the right, and rewinds the animation to frame 0 before stopping it.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

/**
 * 已播放完毕结束 回调重置view
 */
class StopLoadingCallback implements OnCompleteListener {
    final AnimationDrawable drawable;
    final PersonQingsuFragment fragment;
    final TextView view;

    StopLoadingCallback(PersonQingsuFragment fragment, TextView textView, AnimationDrawable animationDrawable) {

        super();
        this.fragment = fragment;
        this.view = textView;
        this.drawable = animationDrawable;
    }

    @Override
    public void onComplete() {
        this.view.setTag(-1);
        // getResources needs an attached fragment, so the icon is swapped only while isAdded is
        // true. The tag and the animation are reset either way.
        if (this.fragment.isAdded()) {
            this.view.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(R.mipmap.suspended), null);
        }
        this.drawable.selectDrawable(0);
        this.drawable.stop();
    }
}
