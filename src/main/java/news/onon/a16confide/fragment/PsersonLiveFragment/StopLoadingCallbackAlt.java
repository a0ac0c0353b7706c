/*
 * On completion it puts -1 in the TextView's tag, sets the suspended icon as its right drawable,
 * and returns the AnimationDrawable to its first frame and stops it.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

/**
 * 已播放完毕结束 回调重置view
 */
class StopLoadingCallbackAlt implements OnCompleteListener {
    final PersonQingsuFragment fragment;
    final TextView view;
    final AnimationDrawable drawable;

    StopLoadingCallbackAlt(PersonQingsuFragment fragment, TextView textView, AnimationDrawable animationDrawable) {
        super();
        this.fragment = fragment;
        this.view = textView;
        this.drawable = animationDrawable;
    }

    @Override
    public void onComplete() {
        this.view.setTag(-1);
        // Resources are read only while the fragment is attached, because getResources fails
        // otherwise. The tag and frame reset run regardless.
        if (this.fragment.isAdded()) {
            this.view.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(R.mipmap.suspended), null);
        }
        this.drawable.selectDrawable(0);
        this.drawable.stop();
    }
}
