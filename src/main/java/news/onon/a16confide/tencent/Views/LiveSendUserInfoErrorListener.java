package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class LiveSendUserInfoErrorListener implements Response.ErrorListener {
    final LiveSendActivity activity;

    LiveSendUserInfoErrorListener(LiveSendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A network failure takes the same route as a rejected response: the dialog is closed,
        // endLive is called and a toast is shown.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.  endLive();
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
    }
}
