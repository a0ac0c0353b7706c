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
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.ToastUtils;

/**
 * Shows the mobile number passed in the "mobile" extra. It sends a verification code on open and
 * checks that code against the old number.
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneView;
    private EditText codeEdit;
    private MobileVerifyPresenter codePresenter;
    private TextView codeInputView;
    TextView getCodeView;


    private void initViews() {
        codeInputView = (TextView) findViewById(R.id.et_validate_code);
        getCodeView = (TextView) findViewById(R.id.get_code);
        getCodeView.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.bt_sure).setOnClickListener(this);
        phoneView = (TextView) findViewById(R.id.et_phone);
        String phone = getIntent().getStringExtra("mobile");
        phoneView.setText(phone);
        codeEdit = (EditText) findViewById(R.id.register_validate_code);
        ((TextView) findViewById(R.id.title_center)).setText("修改/绑定手机号");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // The button stays disabled while message 1 drives the countdown in
                // CountdownHandler.
                codePresenter.sendVerifyCode("");
                getCodeView.setEnabled(false);
                timerHandler.sendEmptyMessage(1);
                break;
            case R.id.bt_sure:
                // Reads the code from the et_validate_code view, not from codeEdit.
                String code = codeInputView.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(context, "验证码不能为空");
                    return;
                }
                codePresenter.verifyOldMobile(code, new PhoneVerifyResponseListener(this));
                break;

            case R.id.title_back:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // The presenter is created before the click handlers can use it and before the first code
        // is sent below.
        codePresenter = new MobileVerifyPresenter(this.context);
        initViews();
        // send verify code
        codePresenter.sendVerifyCode("");
        getCodeView.setEnabled(false);
        timerHandler.sendEmptyMessage(1);
    }


    Handler timerHandler = new CountdownHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both message types so the countdown stops once the activity is destroyed.
        timerHandler.removeMessages(0);
        timerHandler.removeMessages(1);
        VolleyHelper.getInstance().cancelRequests(context);
    }
}
