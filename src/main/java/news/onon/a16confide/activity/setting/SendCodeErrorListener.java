/*
 * Error callback for a failed send-verification-code request from BindNewPhoneActivity. It only
 * shows a code-send-failed toast; the button and countdown are left untouched.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class SendCodeErrorListener implements Response.ErrorListener {

    final BindNewPhoneActivity activity;

    SendCodeErrorListener(BindNewPhoneActivity bindNewPhoneActivity) {
        this.activity = bindNewPhoneActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context, "验证码发送失败");
    }
}
