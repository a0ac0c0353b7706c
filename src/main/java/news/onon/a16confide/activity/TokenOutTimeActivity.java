/*
 * Blocking prompt shown when the login token has expired. The back key does nothing, so the user
 * must pick a button. Declining finishes the prompt, logs out of the IM session and sends a local
 * ACTION_TOKEN_RENEW broadcast. Accepting sends a relogin request whose reply goes to
 * TokenOutTimeResponseListener.
 */
package news.onon.a16confide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class TokenOutTimeActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Holds this activity as a Context for the broadcast manager and the relogin request.
	 */
	Context activityContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_token_out_time);

		activityContext = this;

		TextView tv_titile = (TextView) findViewById(R.id.tv_titile);
		tv_titile.setText("身份已过期，是否重新登录");
		Button bt_undo = (Button) findViewById(R.id.bt_undo);
		Button bt_do = (Button) findViewById(R.id.bt_do);
		bt_undo.setOnClickListener(this);
		bt_do.setOnClickListener(this);
	}

	/**
	 * Left empty so the back key cannot close the prompt without a choice.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_undo:
			finish();
			ImSession.logout();
			
			Intent intent = new Intent("news.onon.a16confide.ACTION_TOKEN_RENEW");
			// A LocalBroadcastManager broadcast reaches only receivers registered with it inside
			// this app process.
			LocalBroadcastManager.getInstance(activityContext).sendBroadcast(intent);
			break;
		case R.id.bt_do:
			VolleyRequestUtil.requestRelogin(activityContext, this, new TokenOutTimeResponseListener(this));
			break;
		default:
			break;
		}
	}

}
