/*
 * Share-outcome listener that only surfaces success. Cancel and error are just logged, while
 * completion shows a success toast and reports the share count for shareBean, which must already
 * be set.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class QingSuListShareListener implements IUiListener {

    final QingSuListActivity activity;

    QingSuListShareListener(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("re-sp++++onCancel");
    }
    @Override
    public void onComplete(Object response) {
        DebugLog.logDebug("re-sp++++onComplete");
        ToastUtils.showToast(activity.context, "分享成功");
        activity.requestShareCount(0, activity.shareBean.getId());
    }
    @Override
    public void onError(UiError error) {
        DebugLog.logDebug("re-sp++++onError");
    }
}
