/*
 * Logs the result of registering push under the stored username in ImSession.autoLogin. A failure
 * is not retried.
 */
package news.onon.a16confide.tencent.im;

import com.tencent.android.tpush.XGIOperateCallback;

import news.onon.a16confide.utils.DebugLog;

final class PushRegisterCallback implements XGIOperateCallback {

    @Override
    public void onFail(Object arg0, int arg1, String arg2) {
        DebugLog.logVerbose("InitBusines---是否进行了信鸽的注册失败");
    }

    @Override
    public void onSuccess(Object arg0, int arg1) {
        DebugLog.logVerbose("InitBusines---是否进行了信鸽的注册成功");
    }
}
