/*
 * Volley error listener for the details screen that shows a fixed network-error toast through the
 * activity's context. It does not log or inspect the error itself.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class DetailsErrorListener implements Response.ErrorListener {
    final QingsuDetailsActivity activity;

    DetailsErrorListener(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
