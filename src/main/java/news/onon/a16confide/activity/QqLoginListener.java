/*
 * QQ login listener that passes a completed result to the login screen's QQ login handler, while
 * cancellation and errors are just logged and change no state.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;

class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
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
        DebugLog.logDebug("uiError==" + error);
    }
}
