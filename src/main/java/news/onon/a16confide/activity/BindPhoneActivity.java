/*
 * Lets the user enter a phone number and posts it, with device info and type 2, to the verify-code
 * endpoint; BindPhoneResponseListener and BindPhoneErrorListener handle the reply. A result of 0
 * for request 206 counts as binding done. It then records binded_phone in shared preferences,
 * passes result 0 back and closes. Otherwise the screen returns result 1, which BeLiverActivity
 * does not treat as success.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    Button commitButton;
    private EditText phoneEdit;
    String phone;
    private com.android.volley.Response.Listener<JSONObject> responseListener = new BindPhoneResponseListener(this);
    private com.android.volley.Response.ErrorListener errorListener = new BindPhoneErrorListener(this);

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);
        commitButton = (Button) findViewById(R.id.bt_commit);
        commitButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        phoneEdit.addTextChangedListener(new BindPhoneTextWatcher(this));
        // The button starts disabled; the BindPhoneTextWatcher added above holds this activity and
        // watches the field.
        commitButton.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 206 && resultCode == 0) {
            setResult(0);
            SharedPrefs.putBoolean2(context, "binded_phone", true);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_commit:
                JSONObject requestJson = UrlProviderTool.getDeviceInfo();
                phone = phoneEdit.getText().toString();
                try {
                    // type and mobile are added to the device fields. If a put throws
                    // JSONException, the request is still sent without that field.
                    requestJson.put("type", 2);
                    requestJson.put("mobile",phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 网络请求
                JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST,
                        UrlProviderTool.CHECK_VERIFY_CODE_URL, requestJson, null, responseListener, errorListener);
                request.setTag(this);
                // Tagged with this activity so that onDestroy can cancel it.
                VolleyHelper.getRequestQueue().add(request);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
        initViews();
        setResult(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyHelper.getRequestQueue().cancelAll(this);
    }
}
