/*
 * Push registration callback for the login screen that records the outcome in preferences under
 * tim_push. Success stores true. Failure stores false and logs the error code and message. Each
 * result overwrites the stored flag.
 */
package news.onon.a16confide.activity;

import com.tencent.android.tpush.XGIOperateCallback;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class PushRegisterCallback implements XGIOperateCallback {
    final LoginActivity activity;

    PushRegisterCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object data, int errorCode, String message) {
        DebugLog.logVerbose("LoginActivity----信鸽注册失败" + errorCode + message);
        SharedPrefs.putBoolean2(this.activity.context, "tim_push", Boolean.valueOf(false));
    }

    @Override
    public void onSuccess(Object data, int flag) {
        DebugLog.logVerbose("LoginActivity----信鸽注册成功");
        SharedPrefs.putBoolean2(this.activity.context, "tim_push", Boolean.valueOf(true));
    }
}
