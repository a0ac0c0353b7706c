// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.sso): a sign-in service of its own. authorize
// answers the app's listener, on the main thread, with an identity it makes up (uid kept per device and
// app key in the app's preferences, a fresh access token), so the app's social login goes on to the
// backend. Nothing comes back through onActivityResult, so authorizeCallBack finds nothing to do.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {
    private static final String PREFS = "weibo_stand_in";
    private static final long EXPIRES_IN = 157679999L;

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", deviceUid());
        values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        values.putString("refresh_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        values.putString("remind_in", String.valueOf(EXPIRES_IN));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(values);
                }
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private String deviceUid() {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "uid_" + authInfo.getAppKey();
        String uid = prefs.getString(key, null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + (new Random().nextLong() & Long.MAX_VALUE) % 9000000000L);
            prefs.edit().putString(key, uid).apply();
        }
        return uid;
    }
}
