/*
 * Receives the cancel, complete and error outcomes of a QQ UI call from the Tencent SDK. Each
 * outcome is only written to the debug log, so the user gets no feedback, and the completion
 * payload is not inspected.
 */
package news.onon.a16confide.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import news.onon.a16confide.utils.DebugLog;

class ArticleQqListener implements IUiListener {
    final ArticleActivity activity;

    ArticleQqListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("onCancel==");

    }

    @Override
    public void onComplete(Object o) {
        DebugLog.logDebug("re-sp--qq---");
    }

    @Override
    public void onError(UiError uiError) {
        DebugLog.logDebug("onError==" + uiError);
    }
}
