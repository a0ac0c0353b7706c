/*
 * Handles the reply to the token-timeout screen's renewal request. Code 0 with a data object
 * stores the new token in shared preferences, sends a local ACTION_TOKEN_RENEW broadcast and
 * closes the screen. Any other code, or a JSON error, closes the screen and logs the IM session
 * out. A reply with no code field, or code 0 without data, leaves the screen open.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class TokenOutTimeResponseListener implements Response.Listener {
    final TokenOutTimeActivity activityContext;

    TokenOutTimeResponseListener(TokenOutTimeActivity activityContext) {
        this.activityContext = activityContext;
    }

    public void handleResponse(JSONObject jsonObject) {
        // only the result code is logged, the response carries the new token
        DebugLog.logDebug("jsonObject==" + jsonObject.optInt("code"));
        try {
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                switch (code) {
                    case 0:
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A data object without a token field throws here, and the catch then
                            // closes the screen and logs out.
                            String token = data.getString("token");
                            // The token is saved before the broadcast, so in-process receivers of
                            // the renew action can read it from preferences.
                            SharedPrefs.putString2(activityContext.activityContext, "token", token);
                            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activityContext.activityContext);
                            Intent intent =new Intent("news.onon.a16confide.ACTION_TOKEN_RENEW");
                            localBroadcastManager.sendBroadcast(intent);
                            activityContext.finish();
                        }
                        break;
                    default:
                        activityContext.finish();
                        ImSession.logout();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activityContext.finish();
            ImSession.logout();
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);

    }
}
