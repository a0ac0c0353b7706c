/*
 * Logs a user-info response for MainActivity and reads its "code". No value of "code" triggers an
 * action. The only visible effect is the fixed failure toast when "code" is missing or not an
 * integer.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class UserInfoResponseListener implements Response.Listener<JSONObject> {
    final MainActivity activity;
    UserInfoResponseListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
    public void handleResponse(JSONObject response) {
        DebugLog.logDebug(response + "resp");
        try {
            switch (response.getInt("code")) {
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity, "获取用户信息失败");
        }
    }
}
