/*
 * Parses a user-info response, stores the usersig, nickname and username in preferences, and logs
 * into TIM with them. A missing key schedules a retry instead.
 */
package news.onon.a16confide.tencent.im;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements Response.Listener {
    private String userSig;
    private String nickname;
    private String userName;

    /**
     * 文件意思：登录的处理
     * @param response jsonobject
     */
    public void handleLoginResponse(JSONObject response) {
        try {
            // All three getString calls run before any put, so a missing key leaves the stored
            // values untouched.
            JSONObject dataObj = response.getJSONObject("data");
            userSig = dataObj.getString("usersig");
            nickname = dataObj.getString("nickname");
            userName = dataObj.getString("username");

            SharedPrefs.putString2(ImSession.appContext, "usersig", userSig);
            SharedPrefs.putString2(ImSession.appContext, "nickname", nickname);
            SharedPrefs.putString2(ImSession.appContext, "username", userName);

            // Storing first matters because ImLoginCallback.onSuccess reads these same preferences
            // for the LiveController login.
            ImSession.loginIm(userName, userSig);
        } catch (JSONException e) {
            e.printStackTrace();
            ImSession.scheduleRelogin();

        }
        DebugLog.logVerbose("login response received");
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type delivers an Object, so the response is cast to JSONObject here.
        handleLoginResponse((JSONObject) response);
    }

}
