/*
 * Receives callbacks from the XG push SDK. It logs the registration outcome and the content of
 * text messages. Notification clicks and displays, unregistration, and tag set and delete results
 * are all received and ignored. Nothing here is shown to the user or stored.
 */
package news.onon.a16confide.tencent.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import news.onon.a16confide.utils.DebugLog;

public class PushMessageReciver extends XGPushBaseReceiver {
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        // A result code of 0 means registration succeeded; any other value is logged as a failure,
        // without the code itself.
        if (i == 0) {
            DebugLog.logVerbose("MessageReciver注册成功");
        } else {
            DebugLog.logVerbose("MessageReciver注册失败");
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        // Text messages are only written to the log, not displayed.
        DebugLog.logVerbose(xgPushTextMessage.getContent());
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {

    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }
}
