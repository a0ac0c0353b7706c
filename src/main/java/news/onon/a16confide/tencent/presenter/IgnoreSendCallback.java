/*
 * Send-result callback whose outcomes are both ignored: success only casts the message, and error
 * does nothing.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

class IgnoreSendCallback implements TIMValueCallBack {
    final AvController presenter;

    IgnoreSendCallback(AvController presenter) {
        this.presenter = presenter;
    }

    public void ignoreSent(TIMMessage message) {
    }

    public void onError(int code, String errorMessage) {
    }

    public void onSuccess(Object message) {
       ignoreSent((TIMMessage)message);
    }
}
