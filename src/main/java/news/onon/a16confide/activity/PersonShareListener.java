/*
 * Receives the outcome of a share through the SDK UI listener. Only completion has an effect: it
 * shows a success toast and reports the share, with type 0, for the item in currentConfide. Cancel
 * and error are only logged.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class PersonShareListener implements IUiListener {
    final PersonActivity activity;

    PersonShareListener(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("re-sp++++onCancel");
    }

    @Override
    public void onComplete(Object object) {
        DebugLog.logDebug("re-sp++++onComplete");
        ToastUtils.showToast(this.activity.context, "分享成功");
        // currentConfide must be non-null when the share completes, or getId throws.
        this.activity.reportShare(0, this.activity.currentConfide.getId());
    }

    @Override
    public void onError(UiError error) {
        DebugLog.logDebug("re-sp++++onError");
    }
}
