/*
 * Signature editor. It is pre-filled with the stored signature, trimmed, and shows a character
 * counter out of 200 that SignTextWatcher keeps up to date. OK creates a SettingPresenter and
 * sends the text. On success it toasts, sets result 1 and finishes.
 */
package news.onon.a16confide.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.Presenter.callback.LoadingView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;

public class SettingSignActivity extends BaseActivity implements View.OnClickListener, LoadingView {
    TextView signIndicator;
    EditText signInput;
    String sign;

    /**
     * Request code 211.
     */
    public static void start( Context context, boolean fromSetting ) {
        ((Activity) context).startActivityForResult(new Intent(context, SettingSignActivity.class), 211);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sign);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests whose tag is context.
        VolleyHelper.getRequestQueue().cancelAll(context);
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        signInput = (EditText) findViewById(R.id.et_sign_input);
        signIndicator = (TextView) findViewById(R.id.tv_sign_indicator);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        signInput.setText(SharedPrefs.getString2(context, Constants.signKey).trim());
        // The counter starts from the length of the trimmed stored text. Example: a stored " "
        // shows an empty field and "0/200".
        signIndicator.setText(signInput.getText().length() + "/200");
        signInput.addTextChangedListener(new SignTextWatcher(this));
    }


    @Override
    public void onLoadingFinished() {
        ToastUtils.showToast(context, "设置签名成功！");
        setResult(1);
        finish();
    }


    @Override
    public void onClick( final View v ) {
        switch ( v.getId() ) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_ok:
                // A new presenter is built on every OK click, with this activity receiving its
                // callback.
                SettingPresenter presenter = new SettingPresenter(context, this);
                String sign = signInput.getText().toString();
                // An empty field is sent as a single space " ". Loading trims that back to an
                // empty field.
                presenter.setSign(TextUtils.isEmpty(signInput.getText().toString()) ? " " : sign);
                break;
            default:
                break;
        }
    }

}
