/*
 * Dismisses each of the live page's four dialogs that exists and is showing when the broadcast
 * arrives.
 */
package news.onon.a16confide.tencent.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 按Home键或最近任务键(系统关闭对话框广播)时，关掉直播页面上打开的输入框、分享、成员信息和退出对话框
 */
class CloseDialogReceiver extends BroadcastReceiver {
    /**
     * The receiver reads the page's dialog fields directly, so it must stay in the same package as
     * LiveSendActivity.
     */
    final LiveSendActivity activity;

    CloseDialogReceiver(LiveSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each dialog is checked for null and for isShowing, since the page may not have created
        // it yet or may already have closed it.
        if (activity.inputDialog != null && activity.inputDialog.isShowing()) {
            activity.inputDialog.dismiss();
        }
        if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
            activity.shareDialog.dismiss();
        }
        if (activity.memberInfoDialog != null && activity.memberInfoDialog.isShowing()) {
            activity.memberInfoDialog.dismiss();
        }
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }
    }
}
