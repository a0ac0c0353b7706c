/*
 * Handles any failed user-info request by scheduling another fetch in 5 seconds through
 * ImSession.scheduleRelogin.
 */
package news.onon.a16confide.tencent.im;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

final class LoginErrorListener implements Response.ErrorListener {

    /**
     * 文件意思，登陆失败在设置每5秒发送消息登录一次
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.logVerbose("登录失败");
        ImSession.scheduleRelogin();
    }
}
