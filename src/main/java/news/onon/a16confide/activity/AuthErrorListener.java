/*
 * Volley error callback for a MainActivity request. Any failure, whatever its kind, only shows a
 * fixed network-error toast through ToastUtils.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class AuthErrorListener implements Response.ErrorListener {
    final MainActivity activity;
    AuthErrorListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity, "网络状态异常，稍后再试");
    }
}
