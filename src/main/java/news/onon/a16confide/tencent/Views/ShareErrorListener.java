/*
 * Volley error listener used by the live activity; every failure only shows a network-error toast
 * through the activity's context.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class ShareErrorListener implements Response.ErrorListener {
    final LiveSendActivity activity;
     ShareErrorListener(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
