/*
 * Handles the password-change response by its code. Code 0 shows a success toast asking the user
 * to log in again and calls the activity's logout. Any other code shows the server's "msg" text as
 * a toast.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordResponseListener implements Response.Listener {
    final ModifyPasswordActivity activity;

    PasswordResponseListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }
    public void handleResponse(JSONObject jso) {
        DebugLog.logDebug(jso+"PASSWORD");
        try {
            int code = jso.getInt("code");
            switch (code) {
                case 0:
                    ToastUtils
                            .showToast(activity.context, "修改成功，重新登录");
                    activity.logout();
                    break;

                default:
                    ToastUtils.showToast(activity.context, jso.getString("msg"));
                    break;
            }

        } catch (JSONException e) {
            // A missing "code", or a non-zero response without "msg", throws JSONException and
            // lands here, so a generic failure toast is shown instead.
            e.printStackTrace();
            ToastUtils
                    .showToast(activity.context, "修改密码失败");
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
