/*
 * Handles the password-recovery verification response. On code 0 it reads data.randomString,
 * passes it to the reset-password screen and closes this screen. Any other code shows the server's
 * msg as a toast.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import com.android.volley.Response;

import news.onon.a16confide.activity.setting.ResetPassActivity;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPwdVerifyListener implements Response.Listener<JSONObject> {
    final ForgetPwdActivity activity;

    ForgetPwdVerifyListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public void handleVerifyResponse(JSONObject response) {
        // Only the result code is logged; the response carries the password reset token
        DebugLog.logDebug("jsonObject===" + response.optInt("code"));
        try {
            switch (response.getInt("code")) {
                case 0: {
                    Intent intent = new Intent(this.activity.context, ResetPassActivity.class);
                    // If data or randomString is missing, the exception lands in the JSON catch
                    // before any navigation, so this screen stays open with no message shown.
                    String randomString = response.getJSONObject("data").getString("randomString");
                    intent.putExtra("randomString", randomString);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    break;
                }
                default:
                    // A response without msg throws here and is only logged, so no toast appears.
                    ToastUtils.showToast(this.activity.context, response.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleVerifyResponse(response);
    }
}
