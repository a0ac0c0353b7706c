/*
 * On a failed password-change request, logs the error message and shows a network-error toast;
 * nothing else changes and the password screen stays open.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class PasswordErrorListener implements Response.ErrorListener {
    final ModifyPasswordActivity activity;

    PasswordErrorListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.logDebug("halvet" + error.getMessage());
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");

    }
}
