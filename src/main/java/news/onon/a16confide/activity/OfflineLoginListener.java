/*
 * Processes the re-login reply on the offline screen. On code 0 with a data object, it saves the
 * new token, logs in to messaging with the stored username and signature, sets the logged-in flag
 * and registers for push under the username, then closes the activity. Any other code, or a JSON
 * parse failure, logs out of messaging and closes the activity instead.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.Constants;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class OfflineLoginListener implements Response.Listener {
    final OfflineActivity activity;

    OfflineLoginListener(OfflineActivity offlineActivity) {
        this.activity = offlineActivity;
    }

    @Override
    public void onResponse(Object obj) {
        handleLoginResponse((JSONObject) obj);
    }

    public void handleLoginResponse(JSONObject res) {
        DebugLog.logDebug("jsonObject==" + res);
        try {
            int code;
            // Without a code key nothing happens and the activity stays open.
            if (res.has("code")) {
                code = res.getInt("code");
                switch (code) {
                    case 0:
                        // Code 0 without data returns early, which leaves the activity open and
                        // the stored state unchanged.
                        if (res.has("data")) {
                            String token = res.getJSONObject("data").getString("token");
                            SharedPrefs.putString2(this.activity.context, "token", token);
                            // The messaging login reads username and usersig, which must already
                            // be in preferences. Only the token comes from this reply.
                            ImSession.loginIm(SharedPrefs.getString2(this.activity.context, "username"), SharedPrefs.getString2(this.activity.context, "usersig"));
                            SharedPrefs.putBoolean2(this.activity.context, Constants.bLoginKey, Boolean.valueOf(true));
                            // OfflinePushCallback only logs the registration outcome. finish runs
                            // right away, without waiting for it.
                            XGPushManager.registerPush(this.activity.context, SharedPrefs.getString2(this.activity.context, "username"), new OfflinePushCallback(this));
                            this.activity.finish();
                            return;
                        }
                        return;
                    default:
                        ImSession.logout();
                        this.activity.finish();
                        return;
                }
            }
        } catch (JSONException e) {
            // A malformed reply, such as data that lacks token, is treated the same as a failed
            // login.
            e.printStackTrace();
            ImSession.logout();
            this.activity.finish();
        }
    }
}
