/*
 * Volley error callback for the phone-binding screen: every failure shows the same network-problem
 * toast, and the error object is not inspected.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class SocialBindPhoneErrorListener implements Response.ErrorListener {
    final SocialBindPhoneActivity activity;

    SocialBindPhoneErrorListener(SocialBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context, "网络状态异常，请稍后再试");
    }
}
