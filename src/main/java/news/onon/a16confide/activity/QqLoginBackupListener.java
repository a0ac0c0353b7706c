/*
 * QQ login listener that hands a completed result to the login screen's QQ login handler and only
 * logs cancellation and errors, differing from the other QQ listener only in log text.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;

class QqLoginBackupListener implements IUiListener {
    final LoginActivity activity;

    QqLoginBackupListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("onCancel==");
    }

    @Override
    public void onComplete(Object result) {
        this.activity.handleQqLogin(result);
    }

    @Override
    public void onError(UiError error) {
        DebugLog.logDebug("onError==" + error);
    }
}
