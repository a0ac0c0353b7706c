/*
 * Volley error handler for LiveSendActivity1. It closes the loading dialog only if it is still
 * showing, then toasts a network-trouble message.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class LiveSendNotifyErrorListener implements Response.ErrorListener {
    final LiveSendActivity1 activity;

    LiveSendNotifyErrorListener(LiveSendActivity1 activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
    }
}
