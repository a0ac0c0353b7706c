/*
 * QQ share callback on the receive screen. Cancel and error are only logged. A completed share
 * shows a success toast and calls reportShare with 2 and the current record's id.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class ReceiveShareListener implements IUiListener {
    final RecordReceiveActivity activity;

    ReceiveShareListener(RecordReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("onCancel==");
    }

    @Override
    public void onComplete(Object response) {
        DebugLog.logDebug("re-sp--qq---");
        ToastUtils.showToast(activity.context, "分享成功");
        // This reads activity.record, so the record must be set before a share can complete.
        activity.reportShare(2, activity.record.getId());
    }

    @Override
    public void onError(UiError uiError) {
        DebugLog.logDebug("onError==" + uiError);
    }
}
