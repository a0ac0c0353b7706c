/*
 * Receives the result of a QQ authorization UI for AccountSafeActivity. Completion is forwarded to
 * the same onQqAuthComplete as QqBindListener, so the two differ only in their log text. Cancel
 * and error are only logged.
 */
package news.onon.a16confide.activity.setting;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;

class QqLoginListener implements IUiListener {

    final AccountSafeActivity activity;

    QqLoginListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("onCancel==");
    }

    @Override
    public void onComplete(Object obj) {
        activity.onQqAuthComplete(obj);
    }

    @Override
    public void onError(UiError uiError) {
        DebugLog.logDebug("onError==" + uiError);
    }
}
