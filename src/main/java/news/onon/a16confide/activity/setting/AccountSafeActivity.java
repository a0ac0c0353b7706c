/*
 * Runs the account-and-security screen, which shows whether a phone, Weibo, WeChat and QQ account
 * are bound and starts binding for those that are not. initViews reads the bound flags from
 * SharedPrefs into labels and the three Boolean fields, and onClick uses those fields to choose
 * between a toast and the provider's SDK login. Login results come back through onActivityResult
 * or listener objects and end in bindWeibo, bindWechat or bindQq. Each of these POSTs device info
 * plus a socialType (1 Weibo, 2 WeChat, 3 QQ) to USER_SOCIALS_URL. Every request is tagged with
 * context, so onDestroy can cancel them while it unregisters the two local receivers that onCreate
 * registered.
 */
package news.onon.a16confide.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.MobileVerifyPresenter;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.activity.SocialBindPhoneActivity;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {
    private TextView phoneBindText;
    TextView weiboBindText;
    TextView wechatBindText;
    TextView qqBindText;
    /**
     * These boxed flags are filled by initViews, and onClick unboxes them, so initViews must run
     * before any bind row can be clicked.
     */
    Boolean weiboBound;
    Boolean wechatBound;
    Boolean qqBound;
    private IWXAPI wxApi;
    /**
     * Stays null until startWeiboLogin creates it; after that onActivityResult hands every result
     * to it.
     */
    private SsoHandler ssoHandler;

    /**
     * Guards bindWechat so a WeChat code is posted at most once. It is never reset in this class,
     * so only the first code (result 220 or action_wechat_load broadcast) is sent while this
     * instance lives.
     */
    boolean tokenRequested = false;

    /**
     * WeChat sends a single authorization code where Weibo and QQ send an openid/token pair. If a
     * put throws, the stack trace is printed and the request is still sent with whatever fields
     * were added.
     */
    public void bindWechat(String code){
        JSONObject jsonObject = UrlProviderTool.getDeviceInfo();
        try {
            jsonObject.put("socialType",2);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WeixinBindResponseListener listener = new WeixinBindResponseListener(this);
        BindErrorListener3 errorLister = new BindErrorListener3(this);
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context,Request.Method.POST, UrlProviderTool.USER_SOCIALS_URL,
                jsonObject, null, listener, errorLister);
        // The context tag is what cancelAll(context) in onDestroy matches, so the bind response is
        // dropped once the activity is destroyed.
        jsonRequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    /**
     * Differs from bindWeibo only in socialType 3 and its listener classes; expiresIn is sent as
     * the string SDK value.
     */
    public void bindQq(String qqOpenId,String accessToken,String expire){
        JSONObject jsonObject = UrlProviderTool.getDeviceInfo();
        try {
            jsonObject.put("socialType",3);
            jsonObject.put("openid", qqOpenId);
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("expiresIn", expire);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        QqBindResponseListener listener = new QqBindResponseListener(this);
        BindErrorListener2 errorLister = new BindErrorListener2(this);
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context,Request.Method.POST, UrlProviderTool.USER_SOCIALS_URL,
                jsonObject, null, listener, errorLister);
        jsonRequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    /**
     * Uses socialType 1 with the same openid, accessToken and expiresIn fields as the QQ body.
     */
    public void bindWeibo(String weiboOpenId,String accessToken,String expire){
        JSONObject jsonObject = UrlProviderTool.getDeviceInfo();
        try {
            jsonObject.put("socialType",1);
            jsonObject.put("openid", weiboOpenId);
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("expiresIn", expire);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WeiboBindResponseListener listener = new WeiboBindResponseListener(this);
        BindErrorListener errorLister = new BindErrorListener(this);
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context,Request.Method.POST, UrlProviderTool.USER_SOCIALS_URL,
                jsonObject, null, listener, errorLister);
        jsonRequest.setTag(context);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }



    private LocalBroadcastManager broadcastManager;
    /**
     * Both receivers are created once, with this, so that onDestroy unregisters the same instances
     * that onCreate registered.
     */
    private BroadcastReceiver modifyPasswordReceiver = new AccountSafeFinishReceiver(this);
    private BroadcastReceiver wechatReceiver = new WechatBindReceiver(this);



    /**
     * Parses the QQ login result as JSON and caches openid, access_token and expires_in in
     * SharedPrefs, where startQqLogin reads them back next time. A missing key throws at
     * getString, which leaves the later keys unsaved and skips bindQq. The final debug line runs
     * in both cases.
     */
    void onQqAuthComplete(Object complete) {
        try {
            JSONObject jsonObject = new JSONObject(complete.toString());
            String qqOpendId = jsonObject.getString("openid");
            SharedPrefs.putString2(context,"qq_openid",qqOpendId);
            String accessToken = jsonObject.getString("access_token");
            SharedPrefs.putString2(context,"access_token",accessToken);
            String expire = jsonObject.getString("expires_in");
            SharedPrefs.putString2(context,"expires_in",expire);

            bindQq(qqOpendId,accessToken,expire);
        } catch (JSONException e) {
            DebugLog.logDebug("e==="+e);
            e.printStackTrace();
        }
        DebugLog.logDebug("complete==ee");
    }

    private void initViews(){
        findViewById(R.id.tv_modify_phone).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_modify_pass).setOnClickListener(this);
        // Password change is only offered once a mobile is bound; the 206 result in
        // onActivityResult shows the row after binding.
        findViewById(R.id.tv_modify_pass).setVisibility(SharedPrefs.getBoolean2(context, "ismobilebinded")?View.VISIBLE:View.GONE);
        findViewById(R.id.rl_bind_qq).setOnClickListener(this);
        findViewById(R.id.rl_bind_weibo).setOnClickListener(this);
        findViewById(R.id.rl_bind_wechat).setOnClickListener(this);
        phoneBindText = (TextView)findViewById(R.id.tv_phone_bind);
        phoneBindText.setText(SharedPrefs.getBoolean2(context, "ismobilebinded")?"已绑定" :"点击绑定");
        weiboBindText = (TextView)findViewById(R.id.tv_weibo_bind);
        weiboBound = SharedPrefs.getBoolean2(context,"isweibobinded");
        weiboBindText.setText(weiboBound?"已绑定" : "点击绑定");

        wechatBindText = (TextView)findViewById(R.id.tv_wechat_bind);
        wechatBound = SharedPrefs.getBoolean2(context,"isweixinbinded ");
        wechatBindText.setText(wechatBound?"已绑定" : "点击绑定");

        qqBindText = (TextView)findViewById(R.id.tv_qq_bind);
        qqBound = SharedPrefs.getBoolean2(context,"isqqbinded");
        qqBindText.setText(qqBound?"已绑定" : "点击绑定");

        ((TextView)findViewById(R.id.title_center)).setText("账号与安全");
    }

    private void startWechatLogin() {
        WXEntryActivity.startAuth(this);
    }

    private void startQqLogin(){
        Tencent mTencent = Tencent.createInstance(Constants.tencentAppId, this.context);
        //尝试取一下token

        String id = SharedPrefs.getString2(context, "qq_openid");
        String accessToken = SharedPrefs.getString2(context, "access_token");
        String expire = SharedPrefs.getString2(context, "expires_in");
        // The cached session is preset only when all three values are non-empty; otherwise login
        // starts with a fresh Tencent instance.
        if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessToken)&&!TextUtils.isEmpty(expire) ){
            mTencent.setOpenId(id);
            mTencent.setAccessToken(accessToken,expire);
        }
        mTencent.login(this, "all",new QqBindListener(this));
    }



    /**
     * The SsoHandler is stored in a field because the Weibo result arrives later through
     * onActivityResult rather than directly in this call.
     */
    private void startWeiboLogin() {
        com.sina.weibo.sdk.auth.AuthInfo authInfo = new com.sina.weibo.sdk.auth.AuthInfo(this,Constants.tencentSecondaryId,
                "https://api.weibo.com/oauth2/default.html","all");
          ssoHandler = new SsoHandler(this, authInfo);
        ssoHandler.authorize(new WeiboBindAuthListener(this));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the Tencent QQ login
        if(requestCode == 11101){
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener(this));
        }

        // Every result is passed on once the handler exists, whatever its request code, including
        // 11101, 220 and 206.
        if(ssoHandler!=null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // WeChat auth code returned for binding
        if(requestCode == 220 && resultCode == RESULT_OK &&!tokenRequested){
            tokenRequested  = true;
            bindWechat(data.getStringExtra("code"));
        }

        // 206 is the request code used in onClick for SocialBindPhoneActivity. Success updates the
        // label and the password row here, but the ismobilebinded preference is not written in
        // this method.
        if(requestCode == 206 && resultCode==RESULT_OK){
            phoneBindText.setText("已绑定");
            findViewById(R.id.tv_modify_pass).setVisibility(View.VISIBLE);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                this.finish();
                break;
            case R.id.tv_modify_phone:
                // A bound number leads to the presenter's mobile fetch. An unbound one opens the
                // phone-binding screen, which reports back under request code 206.
                if(SharedPrefs.getBoolean2(context, "ismobilebinded")){
                    MobileVerifyPresenter mobileVerifyPresenter = new MobileVerifyPresenter(context);
                    mobileVerifyPresenter.fetchMobiles(new MobileResponseListener(this));

                }else {
                    Intent intent = new Intent(context, SocialBindPhoneActivity.class);
                    startActivityForResult(intent,206);
                }
                break;
            case R.id.tv_modify_pass:
                Intent intent = new Intent(context, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bind_weibo:
                // All three social rows follow the same pattern: a bound row only toasts, and an
                // unbound one starts its provider login.
                if(weiboBound){
                    ToastUtils.showToast(context,"已绑定");
                }else {
                    startWeiboLogin();
                }
                break;
            case R.id.rl_bind_wechat:
                if(wechatBound){
                    ToastUtils.showToast(context,"已绑定");
                }else {
                    startWechatLogin();
                }
                break;
            case R.id.rl_bind_qq:
                if(qqBound){
                    ToastUtils.showToast(context,"已绑定");
                }else {
                    startQqLogin();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The broadcast manager is obtained here before anything else because onDestroy
        // dereferences it unconditionally.
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("news.onon.a16confide.ACTION_MODIFYPASSWORD");
        broadcastManager.registerReceiver(modifyPasswordReceiver, intentFilter);
        broadcastManager.registerReceiver(wechatReceiver, new IntentFilter("action_wechat_load"));
        setContentView(R.layout.activity_acount_save);

        // The WeChat API is created and registered with the app id before initViews wires the
        // WeChat row that starts auth.
        wxApi = WXAPIFactory.createWXAPI(context,Constants.wxAppId,false);
        wxApi.registerApp(Constants.wxAppId);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(modifyPasswordReceiver);
        broadcastManager.unregisterReceiver(wechatReceiver);
        // Cancels every queued request tagged with context, which covers the three social bind
        // requests.
        VolleyHelper.getRequestQueue().cancelAll(context);

    }





}
