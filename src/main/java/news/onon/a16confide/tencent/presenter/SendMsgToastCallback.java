/*
 * Logs the outcome of a message send at debug level, with one fixed line for success and one for
 * failure; the message, code and error text are not used.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import news.onon.a16confide.utils.DebugLog;

class SendMsgToastCallback implements TIMValueCallBack {
    final AvController presenter;

    SendMsgToastCallback(AvController presenter) {
        this.presenter = presenter;
    }

    public void showSendSuccess(TIMMessage message) {
        DebugLog.logDebug("成功");
    }

    public void onError(int code, String errorMessage) {
        DebugLog.logDebug("失败");
    }

    public void onSuccess(Object message) {
        showSendSuccess((TIMMessage)message);
    }
}
