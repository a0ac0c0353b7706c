/*
 * Volley error handler for LiveReceiveActivity requests. Any failure, whatever its cause, becomes
 * a single network-trouble toast on the activity's context, with no retry and no state change.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class LiveReceiveErrorToastListener implements Response.ErrorListener {
    final LiveReceiveActivity activity;

    LiveReceiveErrorToastListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context,"网络状态异常，请稍后再试");
    }
}
