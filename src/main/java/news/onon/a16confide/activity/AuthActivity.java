/*
 * Collects a name and an ID number and sends them with PUT to ANCHOR_APPLICATION_URL, together
 * with device info and op 1. The commit button starts disabled and is only enabled through a
 * single text watcher that watches both fields. Success and error are handled by listener classes
 * built around this activity. The request is tagged with the activity, so onDestroy cancels it.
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

public class AuthActivity extends BaseActivity
    implements View.OnClickListener {

  private com.android.volley.Response.Listener<JSONObject> responseListener =
      new AuthResponseListener2(this);

  private com.android.volley.Response.ErrorListener errorListener =
      new AuthErrorListener2(this);

  private void submitAuthentication(String name, String id) {
    // The device-info JSON is the base body. If adding a field throws JSONException, the exception
    // is only printed, and the request is still sent with whatever fields were added.
    JSONObject post = UrlProviderTool.getDeviceInfo();
    try {
      post.put("op", 1);
      post.put("name", name);
      post.put("certificateNum", id);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    JsonRequest jsonObjectRequest = VolleyRequestUtil.createJsonRequest(
        context, Request.Method.PUT, UrlProviderTool.ANCHOR_APPLICATION_URL, post, null,
        responseListener, errorListener);
    jsonObjectRequest.setTag(AuthActivity.this);
    VolleyHelper.getRequestQueue().add(jsonObjectRequest);
  }

  Button commitButton;
  EditText idEdit;
  EditText nameEdit;

  private void initViews() {

    commitButton = (Button)findViewById(R.id.bt_commit);
    View rv = findViewById(R.id.title_back);
    idEdit = (EditText) findViewById(R.id.et_id);
    nameEdit = (EditText) findViewById(R.id.et_name);
    // One watcher instance is shared by both fields, so it reacts to edits in either one.
    AuthTextWatcher authTextWatcher = new AuthTextWatcher(this);
    nameEdit.addTextChangedListener(authTextWatcher);
    idEdit.addTextChangedListener(authTextWatcher);
    commitButton.setEnabled(false);
    commitButton.setOnClickListener(this);
    rv.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_commit:
        submitAuthentication(nameEdit.getText().toString(), idEdit.getText().toString());
        break;
      case R.id.title_back:
        finish();
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth);
    setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
    initViews();
    // Result 1 is set at creation, so the caller receives it even when the user just backs out,
    // unless a later setResult changes it.
    setResult(1);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    VolleyHelper.getRequestQueue().cancelAll(this);
  }
}
