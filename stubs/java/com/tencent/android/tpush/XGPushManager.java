// Stand-in for the XG push SDK (com.tencent.android.tpush): registers the device (a token of its own
// making, kept in the app's preferences), binds the account, and delivers pushes in process.
// A push "arrives" through pushNotification / clickNotification (a test or a local sender calls
// them); they reach the app's XGPushNotifactionCallback and its XGPushBaseReceiver subclasses
// (broadcasts to the app's package, action ACTION_FEEDBACK) as the real service would.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class XGPushManager {
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    static final String EXTRA_OP = "xg.op";
    static final String EXTRA_ERR_CODE = "xg.errCode";
    static final String EXTRA_TOKEN = "xg.token";
    static final String EXTRA_ACCOUNT = "xg.account";
    static final String EXTRA_TITLE = "xg.title";
    static final String EXTRA_CONTENT = "xg.content";
    static final String EXTRA_CUSTOM = "xg.customContent";
    static final String EXTRA_ACTION_TYPE = "xg.actionType";
    static final String EXTRA_NOTIF_ID = "xg.notifId";

    static final int OP_REGISTER = 1;
    static final int OP_UNREGISTER = 2;
    static final int OP_CLICKED = 4;
    static final int OP_SHOWED = 5;

    private static final String PREFS = "xg_push_stand_in";
    private static final AtomicInteger notifyIds = new AtomicInteger(1000);
    private static volatile XGPushNotifactionCallback notifactionCallback;

    private XGPushManager() {
    }

    /** Registers the device and binds it to account ("*" unbinds any account). */
    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        final Context app = appContext(context);
        final String token = getToken(app);
        final String bound = "*".equals(account) ? null : account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                Intent result = feedbackIntent(app, OP_REGISTER);
                result.putExtra(EXTRA_ERR_CODE, 0);
                result.putExtra(EXTRA_TOKEN, token);
                result.putExtra(EXTRA_ACCOUNT, bound);
                app.sendBroadcast(result);
            }
        });
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /**
     * Called when an activity comes to the front. If it was opened from a pushed notification, the
     * click is reported to the receivers and the activity's intent is returned; otherwise null.
     */
    public static Intent onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || intent.getIntExtra(EXTRA_OP, 0) != OP_CLICKED) {
            return null;
        }
        Intent clicked = clickIntent(activity, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                intent.getStringExtra(EXTRA_CUSTOM), XGPushClickedResult.NOTIFACTION_CLICKED_TYPE);
        intent.removeExtra(EXTRA_OP);
        appContext(activity).sendBroadcast(clicked);
        return intent;
    }

    /** The stand-in keeps no activity statistics. */
    public static void onActivityStoped(Activity activity) {
    }

    // ---- in-process push (stands in for the push service) ----

    /**
     * A notification pushed to this device: handed to the app's notification callback (which decides
     * whether to show it), or shown at once when the app set none. Returns the notification.
     */
    public static XGNotifaction pushNotification(Context context, String title, String content, String customContent) {
        XGNotifaction notifaction = new XGNotifaction(appContext(context), notifyIds.incrementAndGet(), title, content, customContent);
        XGPushNotifactionCallback callback = notifactionCallback;
        if (callback != null) {
            callback.handleNotify(notifaction);
        } else {
            notifaction.doNotify();
        }
        return notifaction;
    }

    /** The user opened (action type 0) or cleared (2) a pushed notification. */
    public static void clickNotification(Context context, String title, String content, String customContent, int actionType) {
        Context app = appContext(context);
        app.sendBroadcast(clickIntent(app, title, content, customContent, actionType));
    }

    /** The token this device registered with. */
    public static String getToken(Context context) {
        SharedPreferences prefs = appContext(context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 40);
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    static Intent feedbackIntent(Context context, int op) {
        return new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName()).putExtra(EXTRA_OP, op);
    }

    static Intent clickIntent(Context context, String title, String content, String customContent, int actionType) {
        Intent intent = feedbackIntent(context, OP_CLICKED);
        putMessage(intent, OP_CLICKED, title, content, customContent);
        intent.putExtra(EXTRA_ACTION_TYPE, (long) actionType);
        return intent;
    }

    static void putMessage(Intent intent, int op, String title, String content, String customContent) {
        intent.putExtra(EXTRA_OP, op);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_CUSTOM, customContent);
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
