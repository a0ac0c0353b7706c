/*
 * Takes the verification code the user types and sends it as a PUT to the mobile-binding endpoint.
 * The request also carries the phone number from the param_phone extra and the device info from
 * UrlProviderTool. The commit button starts disabled while CheckCodeTextWatcher watches the code
 * field. The CheckCodeResponseListener and CheckCodeErrorListener held in fields handle the
 * result.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeActivity extends BaseActivity implements View.OnClickListener{
    Button commitButton;
    private EditText codeEdit;
    private com.android.volley.Response.Listener<JSONObject> responseListener=new CheckCodeResponseListener(this);
    private com.android.volley.Response.ErrorListener errorListener=new CheckCodeErrorListener(this);

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);
        commitButton=(Button)findViewById(R.id.bt_commit);
        commitButton.setOnClickListener(this);
        codeEdit=(EditText)findViewById(R.id.et_code);
        codeEdit.addTextChangedListener(new CheckCodeTextWatcher(this));
        commitButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_commit:
                // If a put throws JSONException, the request is still sent without that field.
                JSONObject jsonObject=UrlProviderTool.getDeviceInfo();
                try {
                    jsonObject.put("verifycode",codeEdit.getText().toString());
                    jsonObject.put("mobile",getIntent().getStringExtra("param_phone"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //提交到服务器
                JsonRequest request= VolleyRequestUtil.createJsonRequest(context, Request.Method.PUT,
                        UrlProviderTool.MOBILE_BIND_URL,jsonObject,null,responseListener,errorListener);
                request.setTag(this);
                VolleyHelper.getRequestQueue().add(request);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        initViews();
        // The caller receives result 1 unless it is replaced before the screen closes.
        setResult(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the bind request if it is still pending when the screen goes away.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }
}
