/*
 * Runs fetchUserInfo for any message it receives, on the Looper it is bound to.
 */
package news.onon.a16confide.tencent.im;

import android.os.Handler;
import android.os.Message;

final class LoginRetryHandler extends Handler {
    /**
     * 文件意思，登陆失败在设置每5秒发送消息登录一次
     */
    @Override
    public void handleMessage(Message msg) {
        ImSession.fetchUserInfo();
    }
}
