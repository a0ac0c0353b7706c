/*
 * Xiaomi push receiver whose only action beyond logging is in onCommandResult. When a register
 * command succeeds with result code 0, its first argument, the registration id, is wrapped in a
 * TIMOfflinePushToken with business id 435 and passed to TIMManager. Every callback runs the
 * superclass handler first, and the message callbacks then write a debug log line.
 */
package news.onon.a16confide.reciver;

import android.content.Context;

import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushToken;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import news.onon.a16confide.utils.DebugLog;

public class MiPushReceiver extends PushMessageReceiver {
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg1 is null when the argument list is null or empty; for a register command the
        // registration id is the first argument.
        String cmdArg1 = (arguments == null || arguments.size() <= 0) ? null : arguments.get(0);
        // Only a successful register result forwards a token; other commands and failed
        // registrations stop here after the superclass has handled them.
        if ("register".equals(command) && message.getResultCode() == 0) {
            DebugLog.logVerbose("mRegId==" + cmdArg1);
            TIMOfflinePushToken param = new TIMOfflinePushToken();
            param.setToken(cmdArg1);
            param.setBussid(435);
            TIMManager.getInstance().setOfflinePushToken(param);
        }
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        super.onReceiveMessage(context, message);
        DebugLog.logVerbose("小米推送---onNotificationMessageClicked");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        DebugLog.logVerbose("小米推送---onNotificationMessageClicked");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        DebugLog.logVerbose("小米推送---onNotificationMessageArrived");
        System.out.print("小米推送---onNotificationMessageArrived");
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        DebugLog.logVerbose("小米推送---onReceiveMessage");
    }
}
