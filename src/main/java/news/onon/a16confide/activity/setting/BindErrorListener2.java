/*
 * Error callback for a failed Volley request from AccountSafeActivity. It behaves the same as
 * BindErrorListener: it logs the VolleyError and shows the same binding-failed toast, with no
 * retry and no state change.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class BindErrorListener2 implements Response.ErrorListener {

    final AccountSafeActivity activity;

    BindErrorListener2(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DebugLog.logDebug("jsonobj==" + volleyError);
        ToastUtils.showToast(activity.context, "绑定失败");
    }
}
