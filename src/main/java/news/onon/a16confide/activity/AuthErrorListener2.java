/*
 * Volley error callback for the auth screen's request: any failure, whatever its cause, just shows
 * a toast asking the user to try again later.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class AuthErrorListener2 implements Response.ErrorListener {
    final AuthActivity activity;

    AuthErrorListener2(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
