/*
 * Receives the outcome of the push registration started after a successful offline re-login. It
 * writes one verbose log line for success and another for failure, ignores the data, flags and
 * error codes, and never reads the stored listener.
 */
package news.onon.a16confide.activity;

import com.tencent.android.tpush.XGIOperateCallback;

import news.onon.a16confide.utils.DebugLog;

class OfflinePushCallback implements XGIOperateCallback {
    final OfflineLoginListener loginHandler;

    OfflinePushCallback(OfflineLoginListener offlineLoginListener) {
        this.loginHandler = offlineLoginListener;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        DebugLog.logVerbose("InitBusines---是否进行了信鸽的注册成功");
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        DebugLog.logVerbose("InitBusines---是否进行了信鸽的注册失败");
    }
}
