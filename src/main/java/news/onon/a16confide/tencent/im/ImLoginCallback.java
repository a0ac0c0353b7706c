/*
 * Receives the result of TIMManager.login from ImSession.loginIm. Success marks the IM session
 * logged in, logs into LiveController with the stored credentials, registers vendor push by device
 * maker and enables offline push. Failure is only logged.
 */
package news.onon.a16confide.tencent.im;

import android.os.Build;
import android.util.Log;

import com.huawei.android.pushagent.PushManager;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushSettings;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.DebugLog;

final class ImLoginCallback implements TIMCallBack {

    @Override
    public void onError(int code, String desc) {
        // No retry is scheduled here, unlike a failed user-info request.
        Log.d("dami", "IMLogin fail ：" + code + " msg " + desc);
    }

    /**
     * 文件意思：登陆成功后的一些操作：1。使用存储的账号、签名进行登陆：ImSession.loginWithStoredSig()，2，注册小米或华为推送
     */
    @Override
    public void onSuccess() {


        DebugLog.logVerbose("-------是否发起了登录的请求");
        DebugLog.logDebug("keypath IMLogin succ !");

        //设置登录成功
        ImSession.imLoggedIn = true;
        // Reads the stored username and usersig, the same pair just used for the TIM login.
        ImSession.loginWithStoredSig();

        String manufacturer = Build.MANUFACTURER;
        // Compared lowercased, so a maker string of "Xiaomi" or "XIAOMI" both match; other makers
        // skip vendor push.
        if (manufacturer.toLowerCase().equals("xiaomi")) {
            if (ImSession.isMainProcess(ImSession.appContext)) {  // xiaomi push is only registered in the main process

                com.xiaomi.mipush.sdk.MiPushClient.registerPush(ConfideApplication.getAppContext(), Constants.pushAccessId, Constants.pushAccessKey);
            }
        } else if (manufacturer.toLowerCase().equals("huawei")) {
            DebugLog.logVerbose("-------判断是否是华为");
            PushManager.requestToken(ImSession.appContext);
        }
        // Runs for every maker, including those that get no vendor push.
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        TIMManager.getInstance().configOfflinePushSettings(settings);


    }
}
