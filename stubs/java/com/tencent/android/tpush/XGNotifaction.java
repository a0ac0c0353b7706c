// Stand-in for the XG push SDK (com.tencent.android.tpush): a pushed notification handed to the app's
// XGPushNotifactionCallback. doNotify() shows it in the status bar; tapping it opens the app's launcher
// activity, where XGPushManager.onActivityStarted reports the click; clearing it reports action type 2.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class XGNotifaction {
    private static final String CHANNEL_ID = "xg_push";

    private final Context context;
    private final int notifyId;
    private final String title;
    private final String content;
    private final String customContent;

    XGNotifaction(Context context, int notifyId, String title, String content, String customContent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    /** Shows the notification and tells the receivers it was shown. */
    public void doNotify() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent contentIntent;
            if (open != null) {
                XGPushManager.putMessage(open, XGPushManager.OP_CLICKED, title, content, customContent);
                open.putExtra(XGPushManager.EXTRA_ACTION_TYPE, (long) XGPushClickedResult.NOTIFACTION_CLICKED_TYPE);
                contentIntent = PendingIntent.getActivity(context, notifyId, open, flags);
            } else {
                contentIntent = PendingIntent.getBroadcast(context, notifyId,
                        XGPushManager.clickIntent(context, title, content, customContent, XGPushClickedResult.NOTIFACTION_CLICKED_TYPE), flags);
            }
            PendingIntent deleteIntent = PendingIntent.getBroadcast(context, notifyId + 1,
                    XGPushManager.clickIntent(context, title, content, customContent, XGPushClickedResult.NOTIFACTION_DELETED_TYPE), flags);
            int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
            builder.setSmallIcon(icon).setContentTitle(title).setContentText(content).setAutoCancel(true)
                    .setContentIntent(contentIntent).setDeleteIntent(deleteIntent);
            manager.notify(notifyId, builder.build());
        }
        Intent showed = XGPushManager.feedbackIntent(context, XGPushManager.OP_SHOWED);
        XGPushManager.putMessage(showed, XGPushManager.OP_SHOWED, title, content, customContent);
        showed.putExtra(XGPushManager.EXTRA_NOTIF_ID, notifyId);
        context.sendBroadcast(showed);
    }

    @Override
    public String toString() {
        return "XGNotifaction [notifyId=" + notifyId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
