/*
 * Error listener for the SMS code request on the forgot-password screen: any Volley error shows a
 * send-failure toast and changes nothing else.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class SmsCodeErrorListener implements Response.ErrorListener {
    final ForgetPwdActivity activity;

    SmsCodeErrorListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.context, "验证码发送失败");
    }
}
