/*
 * Completion callback that resets a comment voice button once playback ends. The view's tag is set
 * to -1 and its right-hand drawable becomes the suspended icon. The animation is rewound to frame
 * 0 and then stopped, so the first frame stays shown.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class CommentVoiceStopCallback implements OnCompleteListener {
    final MyCommentActivity activity;
    final TextView view;
    final AnimationDrawable drawable;
    CommentVoiceStopCallback(MyCommentActivity activity, TextView view, AnimationDrawable drawable) {
        this.activity = activity;
        this.view = view;
        this.drawable = drawable;
    }
    @Override
    public void onComplete() {
        view.setTag(-1);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.mipmap.suspended), null);
        drawable.selectDrawable(0);
        drawable.stop();
    }
}
