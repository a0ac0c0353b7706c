/*
 * Feedback screen. The submit button starts disabled, and a SuggestionTextWatcher is attached to
 * the input. Tapping submit posts the typed text as the JSON field "info" to the feedback URL. The
 * response goes to SuggestionSuccessListener or SuggestionErrorListener, both of which hold this
 * activity.
 */
package news.onon.a16confide.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity implements
		View.OnClickListener {

	TextView countView;
	EditText inputEditText;
	View submitView;

	private void initViews() {

		countView = (TextView) findViewById(R.id.tv_count_tag);
		// 发布按钮
		submitView = findViewById(R.id.title_right);
		submitView.setOnClickListener(this);
		// The button starts disabled, and this class itself never enables it.
		submitView.setEnabled(false);
		// 内容输入框
		inputEditText = (EditText) findViewById(R.id.et_suggestion);
		inputEditText.addTextChangedListener(new SuggestionTextWatcher(this));

		findViewById(R.id.title_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right:
			submitSuggestion(inputEditText.getText().toString());
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);
		initViews();
	}

	public void submitSuggestion(String suggestion) {
		// Exactly 200 characters is allowed; 201 is refused with a toast and no request is sent.
		if (suggestion.length() > 200) {
			ToastUtils.showToast(context, "长度不能超过200个字符");
			return;
		}
		SuggestionSuccessListener successListener = new SuggestionSuccessListener(
				this);
		SuggestionErrorListener errorListener = new SuggestionErrorListener(this);
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("info", suggestion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonRequest request = VolleyRequestUtil.createJsonRequest(context,
				Method.POST, UrlProviderTool.FEEDBACKS_URL, jsonParams,
				null, successListener, errorListener);
		// Tagging with the context lets cancelAll(context) drop this request together with others
		// from the same screen.
		request.setTag(context);
		VolleyHelper.getRequestQueue().add(request);
	}

}
