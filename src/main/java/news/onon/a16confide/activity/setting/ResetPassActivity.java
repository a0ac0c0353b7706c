/*
 * Password reset form with two fields that share one input filter. On commit, it checks that the
 * two entries match and that the length is 6 to 16 characters. If so, it PUTs the randomString
 * extra from the launching intent and the new password, passed twice through CryptoUtil.encrypt.
 * The request is tagged with the activity, and onDestroy cancels it by that tag.
 */
package news.onon.a16confide.activity.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassActivity extends BaseActivity implements View.OnClickListener {
    private EditText passwordInput, passwordConfirmInput;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity at commit time, so a reply that arrives
        // after the screen closes is not delivered to the reset listeners.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.et_pass_1);
        passwordConfirmInput = (EditText) findViewById(R.id.et_pass_2);
        // One filter array serves both fields, so both inputs accept the same characters.
        InputFilter[] filters = {DensityUtil.passwordFilter};
        passwordInput.setFilters(filters);
        passwordConfirmInput.setFilters(filters);
        findViewById(R.id.bt_commit).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText("重置密码");
    }


    private void commitNewPassword() {
        // TextUtils.equals compares the two fields character by character. The mismatch check runs
        // first, so the length rule only checks the first field. Example: "abc" in both passes
        // this check but fails the next one, since 3 < 6.
        if ( !TextUtils.equals(passwordInput.getText(), passwordConfirmInput.getText()) ) {
            ToastUtils.showToast(context, "两次输入的密码不一致");

        } else if ( passwordInput.getText().length() < 6 || passwordInput.getText().length() > 16 ) {
            ToastUtils.showToast(context, "密码长度为6-16个字符");
        } else {
            JsonRequest request;
            JSONObject params = new JSONObject();
            try {
                // The server receives the randomString extra unchanged. If the extra is absent,
                // getStringExtra yields null, and JSONObject.put with a null value leaves the key
                // out.
                params.put("randomString", getIntent().getStringExtra("randomString"));
                // encrypt is applied twice: the output of the inner call is the input of the outer
                // one.
                params.put("newPassword", CryptoUtil.encrypt(CryptoUtil.encrypt(passwordInput.getText().toString())));
            } catch ( JSONException e ) {
                // A JSONException is only printed. The request below is still sent with whatever
                // fields were added.
                e.printStackTrace();
            }
            request = VolleyRequestUtil.createJsonRequest(context, Request.Method.PUT, UrlProviderTool.RESET_PASSWORD_URL, params, null, new ResetPassResponseListener(this), new ResetPassErrorListener(this));
            request.setTag(this);
            VolleyHelper.getRequestQueue().add(request);
        }
    }


    @Override
    public void onClick( final View v ) {
        switch ( v.getId() ) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_commit:
                commitNewPassword();
                break;
            default:
                break;
        }
    }


}
