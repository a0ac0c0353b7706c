/*
 * Fetches the text transcription of a voice item with a GET request and shows it in one of three
 * states: loading, content or failed. The type and id come from the intent, defaulting to 0.
 * setViewState draws each state, and showContent and showFailed are package-visible shortcuts for
 * the content and failed states. Cancelling drops the pending request and shows the failed state.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

/**
 * 语音转文字页面
 */
public class VoiceTextActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-visible so that code outside the activity can place the transcribed text here.
	 */
	TextView contentText;
	private ScrollView scrollView;
	private RelativeLayout hintLayout;
	private ProgressBar progressBar;
	private ImageView errorIcon;
	private TextView hintText;
	private TextView cancelButton;
	
	private int type;
	private int id;
	
	private void loadVoiceText(int type, int id) {
		// Type and id are appended as query parameters, for example type=2 and id=15 give
		// "?type=2&id=15".
		JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.VOICE_TO_TEXT_URL+ "?type=" + type + "&id=" + id,
				null, null, new VoiceTextResponseListener(this),
				new VoiceTextErrorListener(this));
		// Tagging the request with this activity lets cancelAll(this) in onClick cancel exactly
		// this activity's request.
		request.setTag(this);
		VolleyHelper.getRequestQueue().add(request);
	}
	
	public static void start(Context context, int type, int id) {
		Intent intent = new Intent(context, VoiceTextActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
	
	final void showFailed() {
		setViewState(false, false);
	}
	
	final void showContent() {
		setViewState(false, true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_text);
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getIntExtra("id", 0);
		
		contentText = (TextView) findViewById(R.id.tv_content);
		scrollView = (ScrollView) findViewById(R.id.sl_content);
		hintLayout = (RelativeLayout) findViewById(R.id.rl_hint);
		progressBar = (ProgressBar) findViewById(R.id.pb_hint);
		errorIcon = (ImageView) findViewById(R.id.iv_hint);
		hintText = (TextView) findViewById(R.id.tv_hint);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		cancelButton.setOnClickListener(this);
		
		// The loading state is drawn before the request is queued, so the user sees "正在转换" from
		// the start.
		setViewState(true, false);
		
		loadVoiceText(type, id);
	}
	
	/**
	 * showData takes priority: (any, true) shows the result, (true, false) shows loading with the
	 * cancel button, and (false, false) shows the failure icon and text.
	 */
	public void setViewState(boolean showLoading, boolean showData) {
		// 显示结果
		if (showData) {
			hintLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.GONE);
			hintLayout.setVisibility(View.VISIBLE);
			if (showLoading) {
				progressBar.setVisibility(View.VISIBLE);
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("正在转换");
				cancelButton.setVisibility(View.VISIBLE);		
				errorIcon.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);		
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("转换失败");
				errorIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			// Cancelling by tag stops this activity's request, and the view then switches to the
			// failed state rather than staying on loading.
			VolleyHelper.getRequestQueue().cancelAll(this);
			setViewState(false, false);
			break;
		default:
			break;
		}
	}
}
