/*
 * Resets a forgotten password in two steps: requesting an SMS code for a phone number, then
 * submitting the number with the code for verification. Asking for a code disables the button and
 * starts CountdownHandler with message 1, and onDestroy removes its messages 0 and 1. Verification
 * goes through MobileVerifyPresenter with a ForgetPwdVerifyListener built with this activity,
 * which handles the result of a submitted code.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.MobileVerifyPresenter;
import news.onon.a16confide.utils.ToastUtils;

/**
 * 重置密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeEdit, phoneEdit;
    private ImageView headImage;
    private Button commitButton;

    Button getCodeButton;
    Handler countdownHandler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除异步计数任务callback
        countdownHandler.removeMessages(1);
        countdownHandler.removeMessages(0);
    }




    private void initViews() {
        TextView center = (TextView) findViewById(R.id.title_center);
        center.setText("忘记密码");
        getCodeButton = (Button) findViewById(R.id.forget_bt_getcode);
        codeEdit = (EditText) findViewById(R.id.forget_edit_code);
        phoneEdit = (EditText) findViewById(R.id.forget_phone_num);
        headImage = (ImageView) findViewById(R.id.forget_headmsg);
        commitButton = (Button) findViewById(R.id.forget_bt_commit);
        commitButton.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    /**
     * 提交表单
     */
    private void submitForm() {
        final String code = codeEdit.getText().toString().trim();
        final String phone = phoneEdit.getText().toString().trim();
        // The phone is checked before the code, so with both empty only the phone toast shows;
        // both are trimmed, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "手机号不能为空");
            return;
        }else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "验证码不能为空");
            return;
        }
        // 验证码验证
        new MobileVerifyPresenter(context).verifyMobile(phone,code,new ForgetPwdVerifyListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.forget_bt_getcode:
                // code here holds the trimmed phone field text.
                final String code = phoneEdit.getText().toString().trim();

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(context, "手机号不能为空");
                    return;
                }else{
                    // The countdown starts and the button is disabled before the SMS request is
                    // sent, and neither waits for its reply; with an empty number nothing starts.
                    countdownHandler.sendEmptyMessage(1);
                    getCodeButton.setEnabled(false);
                }
                // 验证码获取
                new MobileVerifyPresenter(context).sendVerifyCodeOfType(code,1,new SmsCodeListener(this),new SmsCodeErrorListener(this));

                break;
            case R.id.forget_bt_commit:
                submitForm();
                break;
        }
    }

}
