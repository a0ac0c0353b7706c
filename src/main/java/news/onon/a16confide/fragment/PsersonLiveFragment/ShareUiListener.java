/*
 * Receives the result of a share through the Tencent IUiListener interface and reports it with a
 * toast. Cancel and error only show a message. On completion the fragment's detail is reloaded for
 * selectedBean, which must still be set at that point.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

/**
 * 分享请求回调 接口
 */
class ShareUiListener implements IUiListener {
    final PersonQingsuFragment fragment;

    ShareUiListener(PersonQingsuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(this.fragment.context, "分享取消");
    }

    @Override
    public void onComplete(Object response) {
        DebugLog.logDebug("re-sp" + "++++" + "onComplete");
        ToastUtils.showToast(this.fragment.context, "分享成功");
        this.fragment.loadDetail(0, this.fragment.selectedBean.getId());
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(this.fragment.context, "分享失败");
    }
}
