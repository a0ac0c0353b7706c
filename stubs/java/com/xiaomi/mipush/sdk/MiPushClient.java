// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): registers the app (a regId of its own
// making, kept in the app's preferences) and delivers pushes in process: pushPassThroughMessage /
// pushNotificationArrived / clickNotification (called by a test or a local sender) reach the app's
// PushMessageReceiver subclass as the real service would, through broadcasts to the app's package.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

public abstract class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    static final String EXTRA_PAYLOAD = "mipush.payload";
    static final String EXTRA_KIND = "mipush.kind";
    static final int KIND_PASS_THROUGH = 1;
    static final int KIND_ARRIVED = 2;
    static final int KIND_CLICKED = 3;

    private static final String PREFS = "mipush_stand_in";

    /** Registers the app; the regId comes back in a "register" command result (result code 0). */
    public static void registerPush(Context context, final String appId, String appKey) {
        final Context app = appContext(context);
        final String regId = getRegId(app);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER,
                        Collections.singletonList(regId), 0, null);
                app.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                        .putExtra(EXTRA_PAYLOAD, result));
            }
        });
    }

    /** The regId this app registered with. */
    public static String getRegId(Context context) {
        SharedPreferences prefs = appContext(context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        return regId;
    }

    // ---- in-process push (stands in for the push service) ----

    public static void pushPassThroughMessage(Context context, String content) {
        deliver(context, ACTION_RECEIVE_MESSAGE, KIND_PASS_THROUGH, new MiPushMessage(newMessageId(), null, null, content, false));
    }

    public static void pushNotificationArrived(Context context, String title, String description, String content) {
        deliver(context, ACTION_MESSAGE_ARRIVED, KIND_ARRIVED, new MiPushMessage(newMessageId(), title, description, content, true));
    }

    public static void clickNotification(Context context, String title, String description, String content) {
        deliver(context, ACTION_RECEIVE_MESSAGE, KIND_CLICKED, new MiPushMessage(newMessageId(), title, description, content, true));
    }

    private static void deliver(Context context, String action, int kind, MiPushMessage message) {
        Context app = appContext(context);
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(EXTRA_KIND, kind).putExtra(EXTRA_PAYLOAD, message));
    }

    private static String newMessageId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
