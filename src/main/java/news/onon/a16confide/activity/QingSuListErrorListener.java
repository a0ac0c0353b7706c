/*
 * Volley error handler for the list screen that only shows a network-error toast, leaving loaded
 * items and refresh state unchanged.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class QingSuListErrorListener implements Response.ErrorListener {

    final QingSuListActivity activity;

    QingSuListErrorListener(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
