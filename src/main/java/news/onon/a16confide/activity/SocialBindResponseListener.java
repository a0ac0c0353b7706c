/*
 * Handles the bind-phone reply. Code 0 records in SharedPrefs that the phone is bound, returns
 * RESULT_OK to the caller and closes the screen; any other code shows the server's msg.
 */
package news.onon.a16confide.activity;

import android.app.Activity;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SocialBindResponseListener implements Response.Listener<JSONObject> {
    final SocialBindPhoneActivity activity;
    SocialBindResponseListener(SocialBindPhoneActivity activity){
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug(response + "=====3e=fasf");
        try {
            int code = response.getInt("code");
            switch (code) {
                case 0:
                    SharedPrefs.putBoolean2(activity.context,"ismobilebinded",true);
                    // The result is set before finish() so the calling activity receives RESULT_OK
                    // in onActivityResult.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                default:
                    ToastUtils.showToast(activity.context, response.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            // Also reached when a failing reply lacks msg, so the user still sees a message.
            ToastUtils.showToast(activity.context, "数据解析异常，请稍后再试");
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
