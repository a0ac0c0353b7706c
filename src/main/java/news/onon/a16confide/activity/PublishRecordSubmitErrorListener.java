/*
 * Failure path for the submit request that starts publishing: re-enables the start button,
 * dismisses the loading dialog if showing, and shows a network-error toast. The record is left in
 * place for another attempt.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class PublishRecordSubmitErrorListener implements Response.ErrorListener {

    final PublishRecordActivity activity;

    PublishRecordSubmitErrorListener(PublishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.startButton.setClickable(true);
        if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
