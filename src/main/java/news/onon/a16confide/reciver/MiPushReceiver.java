package news.onon.a16confide.reciver;

import android.content.Context;

import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushToken;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import news.onon.a16confide.utils.DebugLog;

/**
 * Every override calls the superclass first. Only the command callback below acts on its message.
 */
public class MiPushReceiver extends PushMessageReceiver {
    @Override
    public void a(Context context, MiPushCommandMessage message) {
        super.a(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or empty argument list gives a null cmdArg1.
        String cmdArg1 = (arguments == null || arguments.size() <= 0) ? null : arguments.get(0);
        // Only a register command with result code 0 passes the first argument on as the offline
        // push token, tagged with bussid 435. If the list was empty, the token passed on is null.
        if ("register".equals(command) && message.getResultCode() == 0) {
            DebugLog.logVerbose("mRegId==" + cmdArg1);
            TIMOfflinePushToken param = new TIMOfflinePushToken();
            param.setToken(cmdArg1);
            param.setBussid(435);
            TIMManager.getInstance().setOfflinePushToken(param);
        }
    }

    @Override
    public void a(Context context, MiPushMessage message) {
        super.a(context, message);
        DebugLog.logVerbose("小米推送---onNotificationMessageClicked");
    }

    @Override
    public void b(Context context, MiPushMessage message) {
        super.b(context, message);
        DebugLog.logVerbose("小米推送---onNotificationMessageClicked");
    }

    @Override
    public void c(Context context, MiPushMessage message) {
        super.c(context, message);
        DebugLog.logVerbose("小米推送---onNotificationMessageArrived");
        System.out.print("小米推送---onNotificationMessageArrived");
    }

    @Override
    public void d(Context context, MiPushMessage message) {
        super.d(context, message);
        DebugLog.logVerbose("小米推送---onReceiveMessage");
    }
}
