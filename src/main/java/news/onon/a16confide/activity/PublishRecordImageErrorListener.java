/*
 * Reports a failed background-image request with a network-error toast. Unlike the post and submit
 * error listeners, it leaves the loading dialog and start button untouched.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class PublishRecordImageErrorListener implements Response.ErrorListener {

    final PublishRecordActivity activity;

    PublishRecordImageErrorListener(PublishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
