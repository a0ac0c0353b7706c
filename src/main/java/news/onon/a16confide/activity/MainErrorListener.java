/*
 * Volley error callback for MainActivity. Every failure, of any kind, ends in the same fixed
 * network-error toast, and the error details are not logged.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class MainErrorListener implements Response.ErrorListener {
    final MainActivity activity;
    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity, "网络状态异常，稍后再试");
    }
}
