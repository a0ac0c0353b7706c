/*
 * Volley error handler that ignores the VolleyError details and only shows a network-trouble toast
 * on the held LiveReceiveActivity's context. No view state is reset.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class LiveReceiveErrorListener implements Response.ErrorListener {
    final LiveReceiveActivity activity;

    LiveReceiveErrorListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
    }
}
