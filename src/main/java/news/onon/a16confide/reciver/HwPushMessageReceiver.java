/*
 * Receives Huawei push agent callbacks. onToken links this channel to the rest of the app: it
 * wraps the issued token in a TIMOfflinePushToken with the fixed business id 436 and passes it to
 * TIMManager's setOfflinePushToken. onEvent reacts only when a notification is opened or its
 * button is clicked, and then cancels that notification using the id in the extras. onPushMsg logs
 * the message and returns false for every message.
 */
package news.onon.a16confide.reciver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver.Event;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushToken;

import news.onon.a16confide.utils.DebugLog;

public class HwPushMessageReceiver extends PushEventReceiver {
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        DebugLog.logVerbose("华为推送---onEvent");
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            // The extra defaults to 0 when absent, so no notification is cancelled in that case.
            if (notifyId != 0) {
                ((NotificationManager) context.getSystemService("notification")).cancel(notifyId);
            }
            String message = "收到通知附加消息： " + extras.getString("pushMsg");
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        DebugLog.logVerbose("华为推送---onpushMsg");
        try {
            String message = "收到一条Push消息： " + new String(msg, "UTF-8");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String message = "获取token和belongId成功，token = " + token + ",belongId = " + extras.getString("belongId");
        DebugLog.logVerbose("华为推送登录成功获取token和belongId成功" + token);
        TIMOfflinePushToken param = new TIMOfflinePushToken();
        param.setToken(token);
        param.setBussid(436);
        TIMManager.getInstance().setOfflinePushToken(param);
    }
}
