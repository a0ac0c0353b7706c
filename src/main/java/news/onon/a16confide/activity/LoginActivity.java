/*
 * Runs the sign-in screen: mobile-and-password login plus three third-party flows (loginWithQq,
 * loginWithWechat, loginWithWeibo), each of which hands its credentials to LoginPresenter. The
 * presenter reports back through the JsonView methods. showJson tears down the previous IM
 * session, registers device push, authorizes with the stored user id and signature, and finishes.
 * onCreate registers two local broadcast receivers, which onDestroy unregisters, and sets result 1
 * as the default; showJson changes it to 0 only when a stored username exists. onActivityResult
 * routes results from the sign-in SDKs and from RegisterActivity, which can start one of the
 * third-party flows.
 */
package news.onon.a16confide.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.pushagent.PushManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushSettings;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.LoginPresenter;
import news.onon.a16confide.Presenter.callback.JsonView;
import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, JsonView{

    private String logTag = "LoginActivity";
    private ImageView avatarImage;
    private TextView titleText;
    private TextView registerText;
    private TextView forgetPasswordText;
    private SsoHandler ssoHandler;
    private View wechatLoginView;
    private View qqLoginView;
    private View weiboLoginView;
    View rootView;
    EditText usernameInput;
    EditText passwordInput;
    Button loginButton;
    /**
     * Set by the first accepted auth code in onActivityResult; while it is true, later results for
     * request 220 are ignored.
     */
    boolean wechatLoading = false;
    /**
     * Created in onCreate; showJson creates it again if it is null.
     */
    LoginPresenter loginPresenter;
    private LocalBroadcastManager broadcastManager;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so they only hear
     * broadcasts while the activity exists.
     */
    private BroadcastReceiver registerReceiver = new LoginFinishReceiver(this);
    private BroadcastReceiver wechatReceiver = new WechatLoginReceiver(this);


    /**
     * Class:QQ登陆回调
     */
    void handleQqLogin(Object response) {
        // Expects "openid", "access_token" and "expires_in" in the response. Each value is saved
        // to SharedPrefs before the presenter is called, so loginWithQq can reuse them next time.
        // A missing key throws and skips the rest. For example, without "expires_in", the open id
        // and token are saved, but "qq_load" is not set and the presenter is not called.
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String openId = jsonObject.getString("openid");
            SharedPrefs.putString2(context, "qq_openid", openId);
            String accessToken = jsonObject.getString("access_token");
            SharedPrefs.putString2(context, "access_token", accessToken);
            String expires = jsonObject.getString("expires_in");
            SharedPrefs.putString2(context, "expires_in", expires);
            SharedPrefs.putBoolean2(context, "qq_load", true);
            loginPresenter.loginWithQq(openId, accessToken, expires);
        } catch (JSONException e) {
            DebugLog.logDebug("e===" + e);
            e.printStackTrace();
        }
        // Logged whether or not parsing succeeded.
        DebugLog.logDebug("complete==ee" + response);
    }

    /**
     * Class:界面初始化
     */
    private void initViews() {
        DebugLog.logDebug("android.os.Build.BRAND" + android.os.Build.BRAND);
        setStatusBarColor(Color.WHITE);
        rootView = findViewById(R.id.ll_baseview);
        // A global layout listener on the root view is called after every layout pass of the
        // screen.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LoginKeyboardListener(this));
        TextView tvProtocol = (TextView) findViewById(R.id.tv_protocol);
        tvProtocol.setOnClickListener(this);
        tvProtocol.setText(Html.fromHtml("同意<font color=#549de7>《一路倾诉用户服务协议》</font>"));
        registerText = (TextView) findViewById(R.id.title_right);
        titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText("登录");
        registerText.setText("注册");
        forgetPasswordText = (TextView) findViewById(R.id.login_forget_pwd);
        avatarImage = (ImageView) findViewById(R.id.login_user_msg);
        usernameInput = (EditText) findViewById(R.id.login_user);
        usernameInput.setFocusable(true);
        // Focus goes to the username field, and then the soft keyboard's visibility is toggled.
        usernameInput.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        passwordInput = (EditText) findViewById(R.id.login_pwd);
        // Password input runs through the shared DensityUtil.inputFilter.
        InputFilter[] filters = {DensityUtil.inputFilter};
        passwordInput.setFilters(filters);
        loginButton = (Button) findViewById(R.id.login_bt);
        View loginBackView = findViewById(R.id.title_back);
        loginBackView.setOnClickListener(this);
        weiboLoginView = findViewById(R.id.iv_weibo_load);
        weiboLoginView.setOnClickListener(this);
        qqLoginView = findViewById(R.id.iv_qq_load);
        qqLoginView.setOnClickListener(this);
        wechatLoginView = findViewById(R.id.iv_wechat_load);
        wechatLoginView.setOnClickListener(this);
        registerText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        addInputWatchers();
    }

    /**
     * Presenter errors cause no change on this screen.
     */
    @Override
    public void onJsonError() {

    }

    /**
     * Class:登陆微博
     */
    private void loginWithWeibo() {
        // ssoHandler is kept in a field because onActivityResult must forward results to it to
        // finish authorization.
        AuthInfo authInfo = new AuthInfo(this, Constants.tencentSecondaryId, "https://api.weibo.com/oauth2/default.html", "all");
        ssoHandler = new SsoHandler(this, authInfo);
        //进行微博授权
        ssoHandler.authorize(new WeiboLoginListener(LoginActivity.this));
    }

    /**
     * Class:QQ登陆
     */
    private void loginWithQq() {
        Tencent tencent = Tencent.createInstance(Constants.tencentAppId, context);
        String openIdFromSpf = SharedPrefs.getString2(context, "qq_openid");
        String accTokenFromSpf = SharedPrefs.getString2(context, "access_token");
        String expiresFromSpf = SharedPrefs.getString2(context, "expires_in");
        // Stored credentials are reused only when all three are non-empty; otherwise the login
        // starts with no preset session.
        if (!TextUtils.isEmpty(openIdFromSpf) && !TextUtils.isEmpty(accTokenFromSpf) && !TextUtils.isEmpty(expiresFromSpf)) {
            tencent.setOpenId(openIdFromSpf);
            tencent.setAccessToken(accTokenFromSpf, expiresFromSpf);
        }
        tencent.login(LoginActivity.this, "all", new QqLoginListener(LoginActivity.this));
    }


    /**
     * Class:微信登录
     */
    private void loginWithWechat() {
        WXEntryActivity.startAuth(this);
    }


    /**
     * Class:判断是否主进程
     */
    private boolean isMainProcess() {
        // Returns true only when some running process has this pid and a name equal to the package
        // name, which is the default process name; an empty list gives false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    private void addInputWatchers() {
        // Each input field gets its own watcher object bound to this activity.
        usernameInput.addTextChangedListener(new LoginFirstFieldWatcher(this));
        passwordInput.addTextChangedListener(new LoginSecondFieldWatcher(this));
    }

    @Override
    public void showJson(JSONObject jsonObject) {
        // The old live controller and IM login are torn down, and both ImSession flags are
        // cleared, before a new login, so no state from an earlier session carries over.
        if (loginPresenter == null)
            loginPresenter = new LoginPresenter(context, this);
        LiveController.getInstance().release();
        TIMManager.getInstance().logout();
        ImSession.imLoggedIn = false;
        ImSession.sessionReady = false;

        // The signature used for authorization is read from the "usersig" key, even though the
        // variable is named tencentPwd.
        String tencentId = SharedPrefs.getString2(context, "username");
        String tencentPwd = SharedPrefs.getString2(context, "usersig");
        loginPresenter.loadMessageSettings(context);
        //获取手机厂商
        String manufacturer = Build.MANUFACTURER;
        // Exact, case-sensitive match on the device manufacturer: "Xiaomi" registers MiPushClient
        // (main process only), "HUAWEI" requests a token from PushManager, and any other value
        // skips vendor push.
        if (manufacturer.equals("Xiaomi")) {
            //只在主进程中注册推送
            if (isMainProcess())
                MiPushClient.registerPush(ConfideApplication.getAppContext(), Constants.pushAccessId, Constants.pushAccessKey);
        } else if (manufacturer.equals("HUAWEI")) {
            PushManager.requestToken(this);
        }
        // Offline push is enabled for the IM SDK on every device, before the username check.
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        TIMManager.getInstance().configOfflinePushSettings(settings);
        // Without a stored username, no push registration or authorization happens, and the
        // activity stays open with result 1.
        if (tencentId != null) {
            XGPushManager.registerPush(ConfideApplication.getAppContext(),
                    SharedPrefs.getString2(context, "username"),
                    new PushRegisterCallback(this));
            DebugLog.logVerbose("进行信鸽的注册");
            loginPresenter.authorizeTencent(tencentId, tencentPwd);
            // Result 0 replaces the default of 1 set in onCreate.
            setResult(0);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are separate ifs, not else-ifs, so one result can reach more than one
        // branch. Once a weibo login has started, ssoHandler sees every result.
        DebugLog.logDebug("requestCode==" + requestCode + resultCode);
        // 微信登录返回
        if (requestCode == 220 && resultCode == RESULT_OK && !wechatLoading) {
            wechatLoading = true;
            // Reads the "code" extra from data, so a RESULT_OK for request 220 must come with a
            // non-null intent.
            String code = data.getStringExtra("code");
            loginPresenter.loginWithAuthCode(context, code);
            SharedPrefs.putBoolean2(context, "wechat_load", true);
        }
        if (requestCode == 11101) {
            // Results for request 11101 are forwarded to the Tencent SDK with a separate listener
            // object.
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginBackupListener(LoginActivity.this));
        }
        //微博授权回调
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // 221 is the request code onClick uses for RegisterActivity; its result codes 100, 101 and
        // 102 start the loginWithQq, loginWithWechat and loginWithWeibo flows in that order.
        if (requestCode == 221 && resultCode == 100) {
            loginWithQq();
        }
        if (requestCode == 221 && resultCode == 101) {
            loginWithWechat();
        }
        if (requestCode == 221 && resultCode == 102) {
            loginWithWeibo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivityForResult(registerIntent, 221);
                break;
            case R.id.login_bt:
                // Both fields are trimmed, so input made only of spaces counts as empty and only
                // shows the toast.
                String username = usernameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(context, "账号或密码不能为空");
                } else {
                    loginPresenter.loginWithMobile(context, username, password, 1);
                }
                break;
            case R.id.login_forget_pwd:
                startActivity(new Intent(context, ForgetPwdActivity.class));
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("title", "一路倾诉用户服务协议");
                intent.putExtra("url", "http://static.app.example/app/pages/user-protocol.html");
                startActivity(intent);
                break;
            case R.id.iv_weibo_load:
                loginWithWeibo();
                break;
            case R.id.iv_qq_load:
                loginWithQq();
                break;
            case R.id.iv_wechat_load:
                loginWithWechat();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenter(context, this);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        // The two action strings must match the ones the broadcasts are sent with, or the
        // receivers never fire.
        IntentFilter registerIntent = new IntentFilter("news.onon.a16confide.ACTION_REGIST_SUCCESS");
        broadcastManager.registerReceiver(registerReceiver, registerIntent);
        IntentFilter wechatIntent = new IntentFilter("action_wechat_load");
        broadcastManager.registerReceiver(wechatReceiver, wechatIntent);
        //设置默认返回值
        setResult(1);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in onCreate.
        broadcastManager.unregisterReceiver(registerReceiver);
        broadcastManager.unregisterReceiver(wechatReceiver);
        VolleyHelper.getRequestQueue().cancelAll(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onActivityStarted in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushManager.onActivityStarted(this);
    }
}
