/*
 * Share-outcome listener that toasts on cancel, success and failure. On success it also asks the
 * activity to record a share for shareBean. shareBean must already be set, as onItemShare does, or
 * getId throws.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class QingSuListShareCallback implements IUiListener {

    final QingSuListActivity activity;

    QingSuListShareCallback(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(activity.context, "分享取消");
    }
    @Override
    public void onComplete(Object response) {
        DebugLog.logDebug("re-sp++++onComplete");
        ToastUtils.showToast(activity.context, "分享成功");
        activity.requestShareCount(0, activity.shareBean.getId());
    }
    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(activity.context, "分享失败");
    }
}
