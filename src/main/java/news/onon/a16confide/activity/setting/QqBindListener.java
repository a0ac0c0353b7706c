/*
 * Receives the result of the QQ authorization UI started from AccountSafeActivity. Only a
 * completed authorization reaches the activity, through onQqAuthComplete; cancel and error are
 * only logged.
 */
package news.onon.a16confide.activity.setting;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;

class QqBindListener implements IUiListener {

    final AccountSafeActivity activity;

    QqBindListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("onCancel==");
    }

    @Override
    public void onComplete(Object obj) {
        // The raw completion object is passed on unchanged, and the activity does all parsing.
        activity.onQqAuthComplete(obj);
    }

    @Override
    public void onError(UiError uiError) {
        DebugLog.logDebug("uiError==" + uiError);
    }
}
