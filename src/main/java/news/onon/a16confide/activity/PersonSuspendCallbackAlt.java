package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class PersonSuspendCallbackAlt implements OnCompleteListener {
    final AnimationDrawable val$frameAnima;
    final PersonActivity val$mActivity;
    final TextView val$mTextView;

    PersonSuspendCallbackAlt(PersonActivity personActivity, TextView textView, AnimationDrawable animationDrawable) {
        this.val$mActivity = personActivity;
        this.val$mTextView = textView;
        this.val$frameAnima = animationDrawable;
    }

    /**
     * Returns the item to its idle look: tag -1, suspended icon on the right, animation stopped.
     */
    @Override
    public void onComplete() {
        this.val$mTextView.setTag(Integer.valueOf(-1));
        this.val$mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.val$mActivity.getResources().getDrawable(R.mipmap.suspended), null);
        // Frame 0 is selected so the stopped animation rests on its first frame.
        this.val$frameAnima.selectDrawable(0);
        this.val$frameAnima.stop();
    }
}
