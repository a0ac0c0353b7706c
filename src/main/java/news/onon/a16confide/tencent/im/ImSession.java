/*
 * Holds the static IM login state and drives the login cycle. init stores the application context,
 * sets up the SDKs and calls autoLogin, which either logs into TIM with the stored username and
 * usersig or requests user info from the server. A user-info response stores new credentials and
 * calls loginIm. A request error schedules another fetch after 5 seconds, and this repeats as long
 * as it fails. ImLoginCallback then logs into LiveController and sets the flags, while logout
 * tears all of it down and starts a fresh fetch.
 */
package news.onon.a16confide.tencent.im;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.imsdk.crashreport.CrashReport;
import com.tencent.tauth.Tencent;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.Constants;
import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.utils.AppInfoUtil;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.StatusBarUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImSession {

    /**
     * Set only by initSdk; the other methods here read it, so init must run first.
     */
    static Context appContext;
    private final static String TAG = ImSession.class.getSimpleName();
    // whether the IM login succeeded
    public static boolean imLoggedIn = false;
    /**
     * Set true only when LiveController reports status 0 right after loginWithStoredSig; reset by
     * logout.
     */
    public static boolean sessionReady = false;
    /**
     * Set when a force-offline arrives while activityVisible is false; read through
     * takePendingOffline.
     */
    static boolean offlinePending = false;
    static boolean activityVisible = false;

    //文件意思：设置监听器
    private static TIMUserStatusListener userStatusListener = new ForceOfflineListener();
    /**
     * Created during class initialisation with the no-argument Handler constructor. It therefore
     * binds to the Looper of the thread that first touches ImSession, which must have one.
     */
    private static Handler retryHandler = new LoginRetryHandler();

    private ImSession() {

    }

    public static void init(Context appContext) {
        ImSession.initSdk(appContext);
    }

    /**
     * 文件意思：发送tanken请求
     * @param context context
     * @param listener response listener
     * @param errorListener error listener
     */
    public static void sendTokenRequest(Context context, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        JSONObject json = new JSONObject();
        try {
            json.put("token", SharedPrefs.getString2(context, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the stored token to RELOGIN_URL; a JSONException is only printed and the request
        // still goes out.
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.RELOGIN_URL, json, null, listener, errorListener);
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    /**
     * 文件意思：通过腾讯imsdk进行登录im
     * @param accountName
     * @param usersig
     */
    public static void loginIm(String accountName, String usersig) {

        Log.d("dami", "imlogin====" + imLoggedIn);
        TIMUser user = new TIMUser();
        // The same account type and app id numbers appear in loginWithStoredSig, so both places
        // must change together.
        user.setAccountType(String.valueOf(7885));
        user.setAppIdAt3rd(String.valueOf(1400021809));
        user.setIdentifier(accountName);
        TIMManager.getInstance().login(1400021809, user, usersig, new ImLoginCallback());
    }

    /**
     * The first call while not visible marks the activity visible and returns offlinePending
     * without clearing it. A call while already visible clears the flag and returns false.
     */
    public static boolean takePendingOffline() {

        if (!activityVisible) {
            activityVisible = true;
            return offlinePending;
        } else {
            offlinePending = false;
            return offlinePending;
        }
    }

    /**
     * Generate unique device id
     */
    public static String getDeviceUuid(Context context) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        UUID uuid = null;
        try {
            // One fixed ANDROID_ID value and an empty one are both treated as unusable, so the id
            // comes from the phone device id instead.
            if (!"9774d56d682e549c".equals(androidId)
                    && !TextUtils.isEmpty(androidId)) {
                // nameUUIDFromBytes gives a name-based (MD5) UUID, so the same ANDROID_ID always
                // yields the same result.
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                final String deviceId = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
                // With no device id either, a random UUID is used, so the result changes on every
                // call.
                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId
                        .getBytes("utf8")) : UUID.randomUUID();
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // Callers get CryptoUtil's encrypted form, never the plain UUID string.
        return CryptoUtil.encrypt(uuid.toString());
    }


    /**
     * 文件意思：进行注销
     */
    public static void logout() {

        // Push, QQ, live and TIM sessions are all closed before the flags are reset and
        // preferences wiped.
        XGPushManager.registerPush(ConfideApplication.getAppContext(), "*", new LogoutUnbindCallback());

        if (SharedPrefs.getBoolean2(appContext, "qq_load")) {
            Tencent myTencent = Tencent.createInstance(Constants.tencentAppId, appContext);
            myTencent.logout(appContext);
        }

        LiveController.getInstance().logout();

        TIMManager.getInstance().logout();
        imLoggedIn = false;
        sessionReady = false;
        // Everything below writes device fields after the wipe, so they are present again for
        // later requests.
        SharedPrefs.clearAll(appContext);
        // add emui devices info
        if (!SharedPrefs.getBoolean2(appContext, "decided_huawei_devices")) {
            SharedPrefs.putBoolean2(appContext,"emui_devices", StatusBarUtils.isEmuiSupported());
            SharedPrefs.putBoolean2(appContext,"decided_huawei_devices", true);
        }
        // add device uuid
        SharedPrefs.putString2(appContext, "App-UUID", getDeviceUuid(appContext));
        // add App-Version
        SharedPrefs.putString2(appContext, "App-Version", AppInfoUtil.getVersionName(appContext));

        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("news.onon.a16confide.ACTION_LOG_OUT"));

        // Starts a new user-info fetch, so logging out leads straight into a new login.
        fetchUserInfo();
    }

    public static void refreshUserInfo() {
        fetchUserInfo();
    }

    /**
     * 文件意思：获取用户信息
     */
    public static void fetchUserInfo() {
        LoginResponseListener responseListener = new LoginResponseListener();
        LoginErrorListener errorListener = new LoginErrorListener();
        // Success goes to LoginResponseListener and failure to LoginErrorListener.
        JSONObject json = UrlProviderTool.getDeviceInfo();
        JsonRequest request = VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET, UrlProviderTool.TEMP_USER_URL, json, null, responseListener, errorListener);
        // Tagging with appContext lets Volley's cancelAll(appContext) cancel these requests.
        request.setTag(appContext);
        VolleyHelper.getInstance().addToRequestQueue(request);

    }

    /**
     * 文件意思：在启动的时候初使用腾讯imfsdk
     * @param context
     */
    private static void initSdk(Context context) {
        // Stored before LiveController.init and autoLogin, which both use it.
        ImSession.appContext = context;

        LiveController.init(context);
        TIMManager.getInstance().setLogLevel(TIMLogLevel.OFF);
        // Registered before init, so force-offline and signature-expiry events reach
        // ForceOfflineListener.
        TIMManager.getInstance().setUserStatusListener(userStatusListener);

        //1 初使用腾讯imsdk、2 disableAutoReport：去掉自动举报、3 initCrashReport：上传bug日志
        TIMManager.getInstance().init(context);
        TIMManager.getInstance().disableAutoReport();
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);

        Log.d(TAG, "initIMsdk");

        autoLogin();
    }


    /**
     * 文件意思：如果没有保存，先在从网络获取，在自动登录，否则：先进行登录，在绑定信鸽推送
     */
    public static void autoLogin() {
        // When not logged in, the server is asked for user info. The other branch relies on
        // username and usersig already being stored.
        if (!SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {//如果没登录

            ImSession.fetchUserInfo();
            XGPushManager.registerPush(ConfideApplication.getAppContext(), "*", new PushUnbindCallback());
        } else {

            ImSession.loginIm(SharedPrefs.getString2(appContext, "username") , SharedPrefs.getString2(appContext, "usersig"));
            // Push is registered under the stored username here, and under "*" in the other
            // branch.
            XGPushManager.registerPush(appContext, SharedPrefs.getString2(appContext, "username"), new PushRegisterCallback());
        }

    }

    static boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String pkg = context.getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            // Only the process whose name equals the package name counts, so a process named like
            // "pkg:push" gives false.
            if (processInfo.pid == pid && pkg.equals(processInfo.processName)) {
                return true;
            }

        }
        return false;
    }

    /**
     * 文件意思：登录失败后，延迟5秒重试
     */
    static void scheduleRelogin() {

        // Collapses repeated failures: errors at 0 s and 2 s give a single fetch at 7 s, not two.
        if (retryHandler.hasMessages(0)) {
            retryHandler.removeMessages(0);
        }
        retryHandler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * 文件意思：使用存储的账号和信息id进行登录
     */
    static void loginWithStoredSig() {
        String name = SharedPrefs.getString2(appContext, "username");
        String sig = SharedPrefs.getString2(appContext, "usersig");
        DebugLog.logDebug("name==" + name);

        LiveController.getInstance().login(1400021809, "7885", name, sig);
        // Checked straight after login; any other status leaves sessionReady unchanged.
        if (LiveController.getInstance().getLoginStatus() == 0) {
            ImSession.sessionReady = true;
        }
    }
}
