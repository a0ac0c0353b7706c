/*
 * Handles the result of sending a text message. Success passes the message to the controller's
 * onTextMessageSent and logs its id and sender; failure may show a toast, then logs the code and
 * text.
 */
package news.onon.a16confide.tencent.presenter;

import android.util.Log;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import news.onon.a16confide.utils.ToastUtils;

class SendTextMsgCallback implements TIMValueCallBack {
    final AvController presenter;

    SendTextMsgCallback(AvController presenter) {
        this.presenter = presenter;
    }

    public void onMessageSent(TIMMessage message) {
        this.presenter.onTextMessageSent(message);
        Log.i("dami", "Send text Msg ok= MsgId=" + message.getMsgId() + "  Sender.Identifier" + message.getSender());
    }

    public void onError(int code, String errorMessage) {
        // Codes 85 and 10017 each get their own toast; 6011 and any other code only reach the log.
        if(code == 85) {
            ToastUtils.showToast(this.presenter.context, "文字过长");
        } else if(code == 6011) {
        } else if(code == 10017) {
            ToastUtils.showToast(this.presenter.context, "您已被禁言");
        }

        Log.e("dami", "send message failed. code: " + code + " errmsg: " + errorMessage);
    }

    public void onSuccess(Object message) {
      onMessageSent((TIMMessage)message);
    }
}
