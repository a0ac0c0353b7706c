/*
 * QQ share listener for LiveSendActivity. A completed share shows a success toast and calls
 * reportShare with 1 and the activity's roomId. Errors and cancels only reach the debug log, with
 * no toast.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LiveSendQqShareListener implements IUiListener {
    final LiveSendActivity activity;

    LiveSendQqShareListener(LiveSendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Object o) {
        DebugLog.logDebug("re-sp--qq---");
        ToastUtils.showToast(activity.context,"分享成功");
        activity.reportShare(1,activity.roomId);
    }

    @Override
    public void onError(UiError uiError) {
        DebugLog.logDebug(("onError=="+uiError));
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug(("onCancel=="));
    }
}
