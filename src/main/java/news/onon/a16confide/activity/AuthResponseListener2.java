/*
 * Handles the JSON reply to the auth screen's Volley request. It closes the loading dialog and
 * logs the body. On code 0 it sets result 0, stores the "authed" flag as true in shared
 * preferences and finishes with a success toast; other codes show the server's msg field.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

class AuthResponseListener2 implements Response.Listener {
    final AuthActivity activity;

    AuthResponseListener2(AuthActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject jsonObject) {
        activity.loadingDialog.dismiss();
        DebugLog.logDebug("response==" + jsonObject.toString());
        try {
            int code = jsonObject.getInt("code");
            switch (code) {
                case 0:
                    activity.setResult(0);
                    SharedPrefs.putBoolean2(activity.context, "authed", true);
                    activity.finish();
                    ToastUtils.showToast(activity.context, "提交成功");
                    break;
                default:
                    ToastUtils.showToast(activity.context, jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            activity.loadingDialog.dismiss();
            ToastUtils.showToast(activity.context, "提交失败");
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes an untyped object, and the cast assumes the request was made for a JSON
        // object reply.
        this.handleResponse((JSONObject) response);

    }
}
