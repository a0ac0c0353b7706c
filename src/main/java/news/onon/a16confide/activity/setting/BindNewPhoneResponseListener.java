/*
 * Handles the server's JSON reply to a bind-new-phone request. The integer code decides whether
 * BindNewPhoneActivity closes or stays open with a message.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class BindNewPhoneResponseListener implements Response.Listener<JSONObject> {

    final BindNewPhoneActivity activity;

    BindNewPhoneResponseListener(BindNewPhoneActivity bindNewPhoneActivity) {
        this.activity = bindNewPhoneActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logDebug(jsonObject + "=====3e=fasf");
        try {
            // Code 0 closes the activity. Any other code shows the server's msg text and leaves
            // the screen open so the user can try again.
            switch (jsonObject.getInt("code")) {
                case 0:
                    activity.finish();
                    break;
                default:
                    ToastUtils.showToast(activity.context, jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            ToastUtils.showToast(activity.context, "网络异常，请稍后再试");
            e.printStackTrace();
        }
    }
}
