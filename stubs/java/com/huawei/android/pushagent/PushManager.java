// Stand-in for the Huawei push SDK (com.huawei.android.pushagent): requestToken hands the app a token
// of its own making (kept in the app's preferences); openNotification (called by a test or a local
// sender) delivers a notification event in process. Everything reaches the app's PushEventReceiver
// subclass as the real service would, through broadcasts to the app's package (actions
// ACTION_TOKEN, ACTION_EVENT, which the receiver declares in the manifest).
package com.huawei.android.pushagent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class PushManager {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_EVENT = "com.huawei.android.push.intent.CLICK";

    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_EVENT = "event_type";

    private static final String PREFS = "hwpush_stand_in";

    public static void requestToken(Context context) {
        Context app = appContext(context);
        Bundle extras = new Bundle();
        extras.putString("belongId", "1");
        app.sendBroadcast(new Intent(ACTION_TOKEN).setPackage(app.getPackageName())
                .putExtra(EXTRA_TOKEN, getToken(app)).putExtras(extras));
    }

    /** The token handed to this device. */
    public static String getToken(Context context) {
        SharedPreferences prefs = appContext(context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = ("0" + Math.abs(UUID.randomUUID().getMostSignificantBits()) + Math.abs(UUID.randomUUID().getLeastSignificantBits()));
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    // ---- in-process push (stands in for the push service) ----

    /** The user opened a pushed notification: goes to onEvent(NOTIFICATION_OPENED) with its id and text. */
    public static void openNotification(Context context, int notifyId, String pushMsg) {
        Context app = appContext(context);
        app.sendBroadcast(new Intent(ACTION_EVENT).setPackage(app.getPackageName())
                .putExtra(EXTRA_EVENT, PushReceiver.Event.NOTIFICATION_OPENED.name())
                .putExtra("pushNotifyId", notifyId).putExtra("pushMsg", pushMsg));
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
