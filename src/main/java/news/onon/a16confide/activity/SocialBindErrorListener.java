/*
 * Shows a network-error toast when a request on the phone-binding screen fails; the screen and its
 * fields stay as they were.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class SocialBindErrorListener implements Response.ErrorListener {
    final SocialBindPhoneActivity activity;
    SocialBindErrorListener(SocialBindPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, "网络异常，稍后再试");
    }
}
