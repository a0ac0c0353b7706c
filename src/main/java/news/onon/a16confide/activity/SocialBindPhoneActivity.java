/*
 * Sends a phone number, SMS code and password in a PUT to the mobile-bind endpoint, after the user
 * has requested the code by SMS. The main button reads its integer tag to choose between
 * requesting a code and binding. The bind path checks phone format, then a non-empty code, then
 * password length, and stops at the first failure. The presenter sends the SMS request, while
 * bindPhone builds and queues the bind request itself with a success listener supplied by the
 * caller.
 */
package news.onon.a16confide.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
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

public class SocialBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleCenter;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pwdEdit;    // 密码

    private MobileVerifyPresenter presenter;
    TextView getCodeView;
    LinearLayout codeLayout;
    Button codeButton;

    int countdown = 59;

    Handler handler = new Handler();
    Runnable countdownRunnable = new SocialBindPhoneCountdownTask(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_bind_phone);

        presenter = new MobileVerifyPresenter(context);

        initViews();
    }


    private void initViews() {

        findViewById(R.id.title_back).setOnClickListener(this);

        setStatusBarColor(Color.WHITE);

        titleCenter = (TextView) findViewById(R.id.title_center);
        // The right title action is hidden here, although onClick still treats it like back.
        findViewById(R.id.title_right).setVisibility(View.GONE);

        titleCenter.setText("绑定手机");

        phoneEdit = (EditText) findViewById(R.id.register_user);
        getCodeView = (TextView) findViewById(R.id.get_code);
        codeEdit = (EditText) findViewById(R.id.register_validate_code);
        codeLayout = (LinearLayout) findViewById(R.id.layout_code);

        InputFilter[] filters = {DensityUtil.passwordFilter};

        pwdEdit = (EditText)findViewById(R.id.register_pwd1);
        pwdEdit.setFilters(filters);

        codeButton = (Button)findViewById(R.id.register_code_bt);

        getCodeView.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);

    }

    private void requestSmsCode() {
        String number = phoneEdit.getText().toString().trim();

        // There is no separate empty check here; any number that PhoneValidator rejects gets the
        // format toast.
        if (!PhoneValidator.isValidPhone(number)) {
            ToastUtils.showToast(context, "手机号码格式不正确");
        } else {
            presenter.sendVerifyCodeOfType(number, 0, new SocialBindCodeResponseListener(this), new SocialBindPhoneErrorListener(this));
        }
    }

    /**
     * 绑定第三方账号到新注册的号码
     * @param phone
     * @param code
     * @param pwd
     */
    private void bindPhone(String phone, String code, String pwd, Response.Listener<JSONObject> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phone);
            json.put("verifycode", code);
            // The password is encrypted and that result encrypted again. If a put throws, the
            // trace is printed and the request below still goes out with the fields added before
            // it.
            json.put("password", CryptoUtil.encrypt(CryptoUtil.encrypt(pwd)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest<JSONObject> bindRequest = VolleyRequestUtil.createJsonRequest(context,
                Method.PUT, UrlProviderTool.MOBILE_BIND_URL, json, null, listener, new SocialBindErrorListener(this));
        // The request is tagged with context rather than with this activity, so any cancellation
        // has to use that same object.
        bindRequest.setTag(context);

        VolleyHelper.getRequestQueue().add(bindRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.get_code:
                requestSmsCode();

                break;

            case R.id.title_back:
            case R.id.title_right:
                finish();
                break;

            case R.id.register_code_bt:

                // No tag counts as 0; only a tag of exactly 1 takes the bind path, and any other
                // value requests a new SMS code.
                int bindEnable = codeButton.getTag() != null ? (int)codeButton.getTag() : 0;
                if (bindEnable == 1) {

                    String phone = phoneEdit.getText().toString().trim();
                    if (!PhoneValidator.isValidPhone(phone)) {
                        ToastUtils.showToast(context, "手机号码格式不正确");
                        return;
                    }

                    String code = codeEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showToast(context, "验证码不能为空");
                        return;
                    }

                    String pwd = pwdEdit.getText().toString().trim();

                    // The password is trimmed first, so '  abcdef  ' counts as 6 characters and
                    // passes, while 5 or 17 characters return early.
                    if (pwd.length() < 6 || pwd.length() > 16) {
                        ToastUtils.showToast(context, "密码6-16个字符");
                        return;
                    }
                    // Success goes to a new SocialBindResponseListener; errors go to the
                    // SocialBindErrorListener that bindPhone creates itself.
                    bindPhone(phone, code, pwd, new SocialBindResponseListener(this));

                } else {
                    requestSmsCode();
                }

                break;
        }
    }
}
