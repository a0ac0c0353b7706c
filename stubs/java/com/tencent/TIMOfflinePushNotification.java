// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** A message that came in while the app was in the background, ready to be shown. */
public class TIMOfflinePushNotification {
    private static final String CHANNEL = "im_offline_push";
    private final String conversationId;
    private final String title;
    private final String content;

    TIMOfflinePushNotification(TIMMessage msg) {
        conversationId = msg.getConversation().getPeer();
        String nick = msg.getSenderProfile().getNickName();
        title = nick == null || nick.length() == 0 ? msg.getSender() : nick;
        content = summary(msg);
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * The value is fixed at ReceiveAndNotify here, whatever option the group has; the IM SDK
     * reports the receive option actually set for the message's group.
     */
    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /** Shows the notification; tapping it opens the app's launcher activity. */
    public void doNotify(Context context, int iconId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconId).setContentTitle(title).setContentText(content).setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        nm.notify(conversationId.hashCode(), builder.build());
    }

    private static String summary(TIMMessage msg) {
        StringBuilder sb = new StringBuilder();
        for (TIMElem e : msg.elems) {
            switch (e.getType()) {
                case Text:
                    sb.append(((TIMTextElem) e).getText());
                    break;
                case Face:
                    sb.append("[表情]");
                    break;
                case Image:
                    sb.append("[图片]");
                    break;
                case Sound:
                    sb.append("[语音]");
                    break;
                case Custom:
                    sb.append(((TIMCustomElem) e).getDesc());
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }
}
