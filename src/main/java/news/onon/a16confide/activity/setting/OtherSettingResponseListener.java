/*
 * Logs the response from the other-settings request and reads its code, but every code leads to
 * the same empty branch. A response without an integer "code" throws JSONException, which is only
 * printed. The Object passed to onResponse is cast to JSONObject.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class OtherSettingResponseListener implements Response.Listener {
    final OtherSettingActivity activity;

    OtherSettingResponseListener(OtherSettingActivity activity) {
        this.activity = activity;
    }
    public void handleResponse(JSONObject jso) {
        DebugLog.logDebug("OtherSettingActivity---" + jso.toString());
        try {
            int code = jso.getInt("code");
            switch (code) {
                case 0:
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
