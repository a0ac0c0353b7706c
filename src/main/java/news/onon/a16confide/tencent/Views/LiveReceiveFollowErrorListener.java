/*
 * Volley error handler that, on any request failure, toasts a network-trouble message on
 * LiveReceiveActivity's context. It leaves the follow button and the followed flag untouched.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class LiveReceiveFollowErrorListener implements Response.ErrorListener{
    final LiveReceiveActivity activity;

    LiveReceiveFollowErrorListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context,"网络状态异常，请稍后再试");
    }
}
