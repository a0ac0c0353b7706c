/*
 * Receives the QQ SDK's share outcome and shows a toast for each result: cancelled, succeeded or
 * failed.
 */
package news.onon.a16confide.fragment.AddQingsu;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class ShareUiListener implements IUiListener {
    final AddFragment fragment;

    ShareUiListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(this.fragment.context, "分享取消");
    }

    @Override
    public void onComplete(Object o) {
        DebugLog.logDebug("re-sp++++onComplete");
        ToastUtils.showToast(this.fragment.context, "分享成功");
        // Only on success does it re-request the detail for currentBean's id, so currentBean must
        // still be set when this callback arrives.
        this.fragment.requestDetail(0, this.fragment.currentBean.getId());
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(this.fragment.context, "分享失败");
    }
}
