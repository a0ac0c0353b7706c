/*
 * Same reset as QingSuListSuspendCallback in a separate class. On completion the view's tag
 * becomes -1, its right drawable switches to the suspended icon, and the animation stops after
 * selecting frame 0.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class QingSuListSuspendCallbackB implements OnCompleteListener {

    final QingSuListActivity activity;
    final TextView view;
    final AnimationDrawable animation;

    QingSuListSuspendCallbackB(QingSuListActivity activity, TextView view, AnimationDrawable animation) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onComplete() {
        view.setTag(-1);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null,activity.getResources().getDrawable(R.mipmap.suspended), null);
        animation.selectDrawable(0);
        animation.stop();
    }
}
