// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): registers the app (a regId of its own
// making, kept in the app's preferences); the result reaches the app's PushMessageReceiver subclass
// as the real service's would, through a broadcast to the app's package.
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

    static final String EXTRA_PAYLOAD = "mipush.payload";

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

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
