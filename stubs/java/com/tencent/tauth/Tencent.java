// Stand-in for the QQ connect SDK (com.tencent.tauth): a sign-in and share service of its own.
// login answers the app's listener with an identity it makes up (openid kept per device in the app's
// preferences, a fresh access token), or with the session the app restored through setOpenId /
// setAccessToken, so the app's social login goes on to the backend. shareToQQ reports a completed
// share. Results come on the main thread, straight to the listener given, so nothing comes back
// through onActivityResult (onActivityResultData finds nothing there).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    private static final String PREFS = "qq_connect_stand_in";
    private static final long EXPIRES_IN = 7776000L;
    private static final Map<String, Tencent> instances = new HashMap<String, Tencent>();

    private final String appId;
    private final Context context;
    private String openId;
    private String accessToken;
    private String expiresIn;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            Context app = context.getApplicationContext();
            tencent = new Tencent(appId, app != null ? app : context);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn)) {
            openId = deviceOpenId();
            accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            expiresIn = String.valueOf(EXPIRES_IN);
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("pay_token", accessToken);
            response.put("expires_in", expiresIn);
            response.put("msg", "");
        } catch (JSONException ignored) {
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(response);
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresIn = null;
    }

    /** The stand-in is its own QQ app: login and shareToQQ above always answer, so it is installed. */
    public boolean isQQInstalled(Context context) {
        return true;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException ignored) {
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(response);
                }
            }
        });
    }

    /** Results are handed to the listeners directly, so no activity result carries one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private String deviceOpenId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "openid_" + appId;
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
