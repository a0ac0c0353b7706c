/*
 * Binds a new mobile number in two steps. A tap on get_code validates the typed number and asks
 * MobileVerifyPresenter to send a code of type 2. bt_sure validates the number again, requires a
 * non-empty code, and calls changeMobile with the "randomString" extra from the launching intent.
 * Outcomes go to listener objects built with this, and requests tagged with context are cancelled
 * in onDestroy.
 */
package news.onon.a16confide.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import news.onon.a16confide.Presenter.MobileVerifyPresenter;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.PhoneValidator;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;

public class BindNewPhoneActivity extends BaseActivity implements View.OnClickListener {
    private MobileVerifyPresenter bindPhonePresenter;
    private EditText phoneEdit;
    private EditText validateCodeEdit;
    private TextView validateCodeText;
    TextView getCodeButton;

    Handler handler = new CountdownHandler2(this);

    private void initViews() {
        validateCodeText = (TextView) findViewById(R.id.et_validate_code);
        getCodeButton = (TextView)findViewById(R.id.get_code);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.bt_sure).setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        validateCodeEdit = (EditText)findViewById(R.id.register_validate_code);
        ((TextView)findViewById(R.id.title_center)).setText("绑定新手机号");

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The trimmed number is checked with PhoneValidator first; an invalid one only toasts
            // and sends nothing.
            case R.id.get_code:
                String p = phoneEdit.getText().toString().trim();
                if(!PhoneValidator.isValidPhone(p)){
                    ToastUtils.showToast(context, "手机号码格式不正确");
                }else{
                    bindPhonePresenter.sendVerifyCodeOfType(p, 2, new SendCodeResponseListener(this), new SendCodeErrorListener(this));
                }
                break;
            // The checks run in order (phone format, then a non-empty code), and each failure
            // toasts and returns before any request.
            case R.id.bt_sure:
                DebugLog.logDebug("--------");
                String phone = phoneEdit.getText().toString().trim();
                if (!PhoneValidator.isValidPhone(phone)) {
                    ToastUtils.showToast(context, "手机号码格式不正确");
                    return;
                }
                String validateCode = validateCodeText.getText().toString().trim();
                if (TextUtils.isEmpty(validateCode)) {
                    ToastUtils.showToast(context, "验证码不能为空");
                    return;
                }
                // If the launching intent carries no "randomString" extra, getStringExtra returns
                // null and that null is passed to changeMobile.
                String randomString = getIntent().getStringExtra("randomString");
                bindPhonePresenter.changeMobile(phone,validateCode,randomString,new BindNewPhoneResponseListener(this));
                break;
            case R.id.title_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);
        // The presenter must exist before initViews attaches the click listeners that use it.
        bindPhonePresenter = new MobileVerifyPresenter(context);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending send-code and change-mobile requests tagged with context so their
        // listeners do not run after destruction.
        VolleyHelper.getRequestQueue().cancelAll(context);
    }


}
