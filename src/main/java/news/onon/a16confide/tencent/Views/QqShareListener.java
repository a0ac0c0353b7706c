/*
 * Share-result listener for the live activity: each outcome shows a toast, and only a completed
 * share is also passed to reportShare with type 1 and the activity's current room id.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.ToastUtils;

class QqShareListener implements IUiListener {
    final LiveSendActivity activity;
     QqShareListener(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(activity.context, "分享取消");
    }

    @Override
    public void onComplete(Object obj) {
        ToastUtils.showToast(activity.context, "分享成功");
        activity.reportShare(1, activity.roomId);
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(activity.context, "分享失败");
    }
}
