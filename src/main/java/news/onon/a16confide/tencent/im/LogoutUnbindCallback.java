package news.onon.a16confide.tencent.im;

import com.tencent.android.tpush.XGIOperateCallback;

import news.onon.a16confide.utils.DebugLog;

/**
 * Logs the result of the "*" push registration in logout. Nothing is retried.
 */
final class LogoutUnbindCallback implements XGIOperateCallback {
    @Override
    public void onFail(Object arg0, int arg1, String arg2) {
        DebugLog.logVerbose("MySettingActivity--信鸽账号解除绑定失败");
    }

    @Override
    public void onSuccess(Object arg0, int arg1) {
        DebugLog.logVerbose("MySettingActivity--信鸽账号解除绑定成功");
    }
}
