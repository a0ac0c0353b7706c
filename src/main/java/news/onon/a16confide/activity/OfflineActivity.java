/*
 * Asks whether to log in again after the account was signed in on another device; the back key is
 * swallowed, so one of the two buttons must be chosen. Cancel sends the "bd_sxb_exit" broadcast,
 * logs out of the IM session and finishes. Confirm does the same unless the stored username
 * contains "UID", in which case a token request is sent with listeners that receive this activity.
 */
package news.onon.a16confide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

public class OfflineActivity extends Activity implements View.OnClickListener {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(R.layout.activity_offline);
		TextView titile = (TextView) this.findViewById(R.id.tv_titile);
		titile.setText("您的帐号已在其它设备登陆，是否重新登录");
		Button undo = (Button) this.findViewById(R.id.bt_undo);
		Button doo = (Button) this.findViewById(R.id.bt_do);
		undo.setOnClickListener(this);
		doo.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_undo:
            //发送退出广播
			context.sendBroadcast(new Intent("bd_sxb_exit"));
            ImSession.logout();
			this.finish();
			break;
		case R.id.bt_do:
			String id = SharedPrefs.getString2(context, "username");
			// Only a username containing "UID" can request a new token; any other stored name
			// falls back to the same exit path as cancel.
			if (!id.contains("UID")) {
                //发送退出广播
				context.sendBroadcast(new Intent("bd_sxb_exit"));
                ImSession.logout();
				this.finish();
			}else {
                ImSession.sendTokenRequest(context,new OfflineLoginListener(this),new OfflineErrorListener(this));
            }
         	
			break;
		}
	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public void onBackPressed() {
	}
}
