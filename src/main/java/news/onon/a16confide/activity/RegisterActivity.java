/*
 * Collects a phone number, SMS verification code and a password typed twice, checks them locally,
 * and posts them to the users endpoint to create an account. Clicks are routed through onClick.
 * The get-code link asks for an SMS code, and the main button either asks for a code or registers,
 * depending on the integer tag it carries. The three social icons instead set a distinct result
 * code and close the screen. The register request is tagged with this activity, which lets
 * onDestroy cancel it on the shared Volley queue if it is still in flight.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.Presenter.MobileVerifyPresenter;
import news.onon.a16confide.R;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.PhoneValidator;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleCenter;
    private TextView titleRight;

    private EditText phoneEdit;
    private EditText pwdEdit;    // 密码
    private EditText pwdConfirmEdit; // 重复确认密码
    private EditText codeEdit;

    private ImageView userMsg;
    private ImageView wechatLoad;
    private ImageView weiboLoad;
    private ImageView qqLoad;

    private RequestQueue requestQueue;
    private MobileVerifyPresenter presenter;
    TextView getCodeView;
    LinearLayout codeLayout;
    Button codeButton;

    int countdown = 59;
    /**
     * Both listeners are built once, when the activity is constructed, and every registration
     * request reuses them; SMS-code requests get fresh listener objects instead.
     */
    Response.Listener<JSONObject> responseListener = new RegisterResponseListener2(this);
    Response.ErrorListener errorListener = new RegisterErrorListener2(this);

    Handler handler = new Handler();
    /**
     * Kept in a field so that onDestroy can pass the same instance to removeCallbacks and drop any
     * pending run of it.
     */
    Runnable countdownRunnable = new RegisterCountdownTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // The queue is fetched once here; register() adds to it and onDestroy cancels on it, so
        // both must see this same instance.
        requestQueue = VolleyHelper.getRequestQueue();
        presenter = new MobileVerifyPresenter(context);

        initViews();
    }


    private void initViews() {

        findViewById(R.id.title_back).setOnClickListener(this);

        setStatusBarColor(Color.WHITE);

        titleCenter = (TextView) findViewById(R.id.title_center);
        titleRight = (TextView) findViewById(R.id.title_right);

        titleCenter.setText("注册");
        titleRight.setText("登录");
        userMsg = (ImageView) findViewById(R.id.register_user_msg);

        qqLoad = (ImageView) findViewById(R.id.iv_qq_load);
        qqLoad.setOnClickListener(this);
        wechatLoad = (ImageView) findViewById(R.id.iv_wechat_load);
        wechatLoad.setOnClickListener(this);
        weiboLoad = (ImageView) findViewById(R.id.iv_weibo_load);
        weiboLoad.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.register_user);
        getCodeView = (TextView) findViewById(R.id.get_code);
        codeEdit = (EditText) findViewById(R.id.register_validate_code);
        codeLayout = (LinearLayout) findViewById(R.id.layout_code);

        // One filter array is applied to both password fields so they accept the same characters;
        // length is still checked separately in register().
        InputFilter[] filters = {DensityUtil.passwordFilter};

        pwdEdit = (EditText)findViewById(R.id.register_pwd1);
        pwdEdit.setFilters(filters);
        pwdConfirmEdit = (EditText)findViewById(R.id.register_pwd2);
        pwdConfirmEdit.setFilters(filters);

        codeButton = (Button)findViewById(R.id.register_code_bt);

        titleRight.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);

        TextView protocolView = (TextView)findViewById(R.id.tv_protocol);

        protocolView.setOnClickListener(this);

        // The label mixes plain text with a colored span through Html.fromHtml; tapping it opens
        // ProtocolActivity from onClick.
        protocolView.setText(Html.fromHtml("同意<font color=#549de7>《一路倾诉用户服务协议》</font>"));
    }

    /**
     * 返回第三方微博注册结果
     */
    private void returnWeiboResult(){
        // Each social icon maps to its own result code (102 here, 100 for QQ, 101 for WeChat) and
        // then finishes, so the caller can tell them apart only by that code.
        this.setResult(102);
        finish();
    }
    /**
     * 返回qq注册结果
     */
    private void returnQqResult(){
        this.setResult(100);
        finish();
    }
    /**
     *  返回微信注册结果
     */
    private void returnWechatResult(){
        this.setResult(101);
        finish();
    }


    /**
     * An empty number and a malformed number each get their own toast; only a number that passes
     * PhoneValidator reaches the presenter, with type 0 and a new pair of listeners for each call.
     */
    private void requestSmsCode() {
        String number = phoneEdit.getText().toString().trim();

        if(TextUtils.isEmpty(number)) {
            ToastUtils.showToast(context, "手机号码不能为空");
        } else if (!PhoneValidator.isValidPhone(number)) {
            ToastUtils.showToast(context, "手机号码格式不正确");
        } else {
            presenter.sendVerifyCodeOfType(number, 0, new RegisterResponseListener(this), new RegisterErrorListener(this));
        }
    }

    /**
     * 执行注册
     */
    private void register(){

        // Only emptiness of the raw phone text is checked here; the remaining rules run in a fixed
        // order, and the first one that fails shows its toast and stops the attempt.
        if (!TextUtils.isEmpty(phoneEdit.getText())) {

            String code = codeEdit.getText().toString().trim();

            String phone = phoneEdit.getText().toString().trim();

            String pwd1 = pwdEdit.getText().toString().trim();
            //重复输入密码
            String pwd2 = pwdConfirmEdit.getText().toString().trim();

            // The length rule runs before the emptiness rule, so an empty password shows the 6-16
            // message rather than the empty-field one. Values are trimmed first: a trimmed
            // password of 5 or 17 characters fails here, while 6 through 16 pass.
            if (pwd1.length() < 6 || pwd1.length() > 16) {
                ToastUtils.showToast(context, "密码为6-16个字符");
            } else if(TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)||TextUtils.isEmpty(phone)){
                ToastUtils.showToast(context, "输入项不能为空");
            }  else if(!pwd1.equals(pwd2)){
                ToastUtils.showToast(context, "密码设置不一致");
            } else if (!PhoneValidator.isValidPhone(phoneEdit.getText().toString().trim())) {
                ToastUtils.showToast(context, "手机号码格式不正确");
            }else {

                //密码多次加密
                JSONObject deviceInfo = UrlProviderTool.getDeviceInfo();

                // If a put throws, the trace is printed and the request is still sent with
                // whatever fields were added before it.
                try {
                    deviceInfo.put("mobile", phone);
                    // The password is run through CryptoUtil.encrypt, and that output through
                    // encrypt again, before it goes into the body.
                    deviceInfo.put("password", CryptoUtil.encrypt(CryptoUtil.encrypt(pwd1)));
                    deviceInfo.put("verifycode", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //发送注册请求
                JsonRequest<JSONObject> registReq = VolleyRequestUtil.createJsonRequest(context,
                        Method.POST, UrlProviderTool.USERS_URL, deviceInfo, null, responseListener, errorListener);
                // Tagging with the activity lets cancelAll(this) in onDestroy drop this request if
                // the screen closes first.
                registReq.setTag(this);
                requestQueue.add(registReq);

            }

        }else {
            ToastUtils.showToast(context, "手机号码不能为空");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.get_code:
                requestSmsCode();

                break;

            // Back and the right title action, which is labelled for login, both just close this
            // screen.
            case R.id.title_back:
            case R.id.title_right:
                finish();
                break;

            case R.id.tv_protocol:
                Intent protocolIntent = new Intent(context, ProtocolActivity.class);
                protocolIntent.putExtra("title", "一路倾诉用户服务协议");
                protocolIntent.putExtra("url", "http://static.app.example/app/pages/user-protocol.html");

                startActivity(protocolIntent);

                break;

            case R.id.iv_weibo_load:
                returnWeiboResult();
                break;

            case R.id.iv_qq_load:
                returnQqResult();
                break;

            case R.id.iv_wechat_load:
                returnWechatResult();
                break;

            case R.id.register_code_bt:

                // The tag is read as an Integer, and no tag counts as 0. Only a tag of exactly 1
                // runs register(); any other value requests an SMS code, the same as the get-code
                // link.
                int next = codeButton.getTag() != null ? (int)codeButton.getTag() : 0;
                if (next == 1) {
                    register();
                } else {
                    requestSmsCode();
                }

                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.cancelAll(this);
        handler.removeCallbacks(countdownRunnable);
    }
}
