package news.onon.a16confide.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.UrlProviderTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the live preview description and saves it to the current room with a PUT request.
 */
public class ForeshowActivity_1 extends BaseActivity implements
        View.OnClickListener {

    EditText descEdit;
    TextView countView;

    private void initViews() {
        descEdit = (EditText) findViewById(R.id.et_discription);
        descEdit.addTextChangedListener(new LengthLimitTextWatcher(this));
        // The preference key includes a trailing space. Anything that writes this key must use the
        // same string.
        String hint = SharedPrefs.getString2(context, "live_preview ");
        descEdit.setHint(hint);
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center_tv)).setText("直播预告设置");
        countView = (TextView) findViewById(R.id.tv_input_count);
        // The counter starts at 0 against a shown maximum of 15.
        countView.setText("0/15");
        TextView saveView = (TextView) findViewById(R.id.tv_ok);
        saveView.setOnClickListener(this);
        saveView.setText("保存");
    }

    private void submit() {
        Editable text = descEdit.getText();

        // The body is {"action":"trailer","trailer":<text>}. Empty text is sent as is, because
        // nothing here validates it.
        JSONObject params = new JSONObject();
        PreviewErrorListener errorListener = new PreviewErrorListener(this);

        PreviewSaveResponseListener jsonResponseListener = new PreviewSaveResponseListener(this, text);

        try {
            params.put("action", "trailer");
            params.put("trailer", text.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Gives LIVES_URL/<roomId>, using the room id stored under Constants.roomIdKey.
        String uri = UrlProviderTool.LIVES_URL
                + "/" + SharedPrefs.getInt2(context,
                news.onon.a16confide.Constants.roomIdKey);
        JsonRequest jsonObjectRequest = VolleyRequestUtil
                .createJsonRequest(context, Request.Method.PUT, uri, params,
                        null, jsonResponseListener, errorListener);
        // Tagged with this activity so cancelAll(this) in onDestroy drops the request if it is
        // still pending.
        jsonObjectRequest.setTag(ForeshowActivity_1.this);
        VolleyHelper.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_ok:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreshow_activity_1);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyHelper.getInstance().cancelRequests(this);
    }

}
