/*
 * When the dialog it is attached to is dismissed, shows the reply-succeeded toast and finishes the
 * reply screen, without checking how the dialog was closed.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

import news.onon.a16confide.utils.ToastUtils;

class ReplyDismissListener implements android.content.DialogInterface.OnDismissListener {

    final ReplyActivity activity;

    ReplyDismissListener(ReplyActivity replyActivity){
        this.activity = replyActivity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        ToastUtils.showToast(activity.context,"回复评论成功");
        activity.finish();
    }
}
