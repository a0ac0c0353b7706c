/*
 * Handles the SMS code response. Code 0 leads to the success toast. Any other code shows the
 * server's msg. A JSON error, including a missing code or msg, shows a parse-failure toast
 * instead.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeListener implements Response.Listener<JSONObject> {
    final ForgetPwdActivity activity;

    SmsCodeListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public void handleSmsResponse(JSONObject response) {
        DebugLog.logDebug("json==" + response);
        try {
            switch (response.getInt("code")) {
                // Case 0 only breaks, so control reaches the success toast after the try; every
                // other path returns before it.
                case 0:
                    break;
                default:
                    ToastUtils.showToast(this.activity.context, response.getString("msg"));
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(this.activity.context, "内容解析异常");
            return;
        }
        ToastUtils.showToast(this.activity.context, "验证码发送成功");
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSmsResponse(response);
    }
}
