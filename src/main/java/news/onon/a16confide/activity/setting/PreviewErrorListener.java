/*
 * When the preview save request fails, shows a network-error toast and leaves the preview editing
 * screen open.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class PreviewErrorListener implements Response.ErrorListener {
    final ForeshowActivity_1 activity;

    PreviewErrorListener(ForeshowActivity_1 activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
