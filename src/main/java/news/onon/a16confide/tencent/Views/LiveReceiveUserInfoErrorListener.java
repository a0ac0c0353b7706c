/*
 * Volley error handler that shows a network-trouble toast and re-enables LiveReceiveActivity's
 * like button, so the button can be used again after the failed request.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class LiveReceiveUserInfoErrorListener implements Response.ErrorListener {
    final LiveReceiveActivity activity;

    LiveReceiveUserInfoErrorListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
        activity.  likeButton.setEnabled(true);
    }
}
