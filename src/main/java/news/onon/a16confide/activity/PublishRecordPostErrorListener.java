/*
 * On a failed publish request, undoes the waiting state: dismisses the loading dialog if visible,
 * makes the start button clickable again for a retry, and shows a network-error toast.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class PublishRecordPostErrorListener implements Response.ErrorListener {

    final PublishRecordActivity activity;

    PublishRecordPostErrorListener(PublishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        activity.startButton.setClickable(true);
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
