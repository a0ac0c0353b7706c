/*
 * Volley error callback for MyQingsuActivity. For any failure it shows the same fixed
 * network-error toast through the activity's context and changes no list state.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class QingsuErrorListener implements Response.ErrorListener {
    final MyQingsuActivity activity;
    QingsuErrorListener(MyQingsuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }
}
