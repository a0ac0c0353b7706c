/*
 * Completion callback that resets a voice row after playback. The view's tag becomes -1 and its
 * right-hand compound drawable becomes the suspended icon. The animation is rewound to its first
 * frame before stopping, so it rests on that frame.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class QingSuListSuspendCallback implements OnCompleteListener {

    final QingSuListActivity activity;
    final TextView view;
    final AnimationDrawable animation;

    QingSuListSuspendCallback(QingSuListActivity activity, TextView view, AnimationDrawable animation) {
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
