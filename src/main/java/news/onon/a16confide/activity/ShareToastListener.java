/*
 * QQ share callback for the details screen that shows a toast on cancel, success or failure. On
 * success it also calls requestTopicState with 0 and the loaded details' id.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.ToastUtils;

class ShareToastListener implements IUiListener {
    final QingsuDetailsActivity activity;

    ShareToastListener(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(activity.context, "分享取消");
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.showToast(activity.context, "分享成功");
        // This reads activity.details, so the details must have loaded before a share can
        // complete.
        activity.requestTopicState(0, activity.details.getId());
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(activity.context, "分享失败");
    }
}
