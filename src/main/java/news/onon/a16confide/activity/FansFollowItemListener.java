/*
 * Reacts to taps in the fans/follow list. Opening an entry launches a personal page chosen by the
 * bean's type. A follow tap asks for confirmation in a dialog, and its callback updates the follow
 * state.
 */
package news.onon.a16confide.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import news.onon.a16confide.adapter.FollowActionListener;
import news.onon.a16confide.beans.FollowBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.utils.DebugLog;

class FansFollowItemListener implements FollowActionListener {
    final FansFollowActivity activity;

    FansFollowItemListener(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowChanged(int position, FollowBean bean) {
        // Type 0 opens the plain person page and type 1 the live person page, expecting a result
        // with request code 105; any other type does nothing.
        if (bean.getType() == 0) {
            PersonActivity.start(activity.context, bean.getId(), bean.getNickname());
            return;
        }
        if (bean.getType() == 1) {
            Intent intent = new Intent(activity.context, PersonLiveActivity.class);
            intent.putExtra("userId", bean.getId());
            intent.putExtra("userNick", bean.getNickname());
            ((Activity) activity.context).startActivityForResult(intent, 105);
        }
    }

    @Override
    public void onFollowRequested(RelativeLayout layout, ImageView view, CheckBox box, int position, FollowBean bean) {
        DebugLog.logVerbose("FansFollowActivity" + activity.type + "点击了关注" + bean.getFollowState());
        String message = "";
        // Follow states 1 and 2 prompt to unfollow and state 0 to follow; any other state leaves
        // the dialog message empty.
        if ((bean.getFollowState() == 2) || (bean.getFollowState() == 1)) {
            message = "是否不再关注此人";
        } else if (bean.getFollowState() == 0) {
            message = "是否关注此人";
        }
        CommentDialog dialog = new CommentDialog(activity.context, false, "", message);
        // The bean and position are captured so that confirming updates that exact row.
        dialog.setCallback(new FollowConfirmCallback(this, bean, position));
        dialog.show();
    }
}
