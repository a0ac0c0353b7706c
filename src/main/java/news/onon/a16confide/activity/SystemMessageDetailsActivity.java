/*
 * Displays one system message passed in the starting intent and lets the user open a live room
 * from it. Only a message of type 1 fills the title, content and button. The button first checks
 * five locally stored profile values. Missing data brings up a profile-completion dialog. Complete
 * data goes to checkLiveStatus, which opens live settings at once when the IM session is ready.
 * Otherwise it shows a wait dialog and starts a one-second repeating timer, backed by a dismiss
 * listener and a handler that take this activity.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.live_setting.LiveSettingActivity;
import news.onon.a16confide.beans.SystemBean;
import news.onon.a16confide.dialog.ImproveInfoDialog;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

public class SystemMessageDetailsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The bean travels as a Serializable extra under "systemBean", which bindData reads back with
	 * getSerializableExtra.
	 */
	public static void start(Context context, SystemBean systemMsg) {
		Intent intent = new Intent(context, SystemMessageDetailsActivity.class);
		intent.putExtra("systemBean", systemMsg);
		context.startActivity(intent);
	}
	
	private TextView titleView;
	private TextView contentView;
	private Button detailsButton;
	
	private SystemBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_item);
		findViewById(R.id.title_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_center);
		findViewById(R.id.title_right).setVisibility(View.GONE);
		contentView = (TextView) findViewById(R.id.tv_content);
		detailsButton = (Button) findViewById(R.id.bt_details);
		detailsButton.setOnClickListener(this);

		// 显示系统消息的详情内容
		bindData();
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		bean = (SystemBean) getIntent().getSerializableExtra("systemBean");
		// A missing bean or any type other than 1 returns early, leaving the title, content and
		// button text as the layout defines them.
		if (bean == null || bean.getType() != 1) {
			return;
		}
		
		titleView.setText(bean.getTitle());
		contentView.setText(bean.getContent());
		detailsButton.setText("立即开启直播间");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:// 返回按钮
			finish();
			break;

		case R.id.bt_details:// 开启直播间按钮
			// The same type-1 check guards the button, so taps on other message types do nothing.
			if (bean != null && bean.getType() == 1) {
				String nickname = SharedPrefs.getString2(context, "nickname");
				String birthday = SharedPrefs.getString2(context, Constants.birthdayKey);
				String properties = SharedPrefs.getString2(context, Constants.likeTypesKey);
				String personalities = SharedPrefs.getString2(context, Constants.tagsKey);
				String sign = SharedPrefs.getString2(context, Constants.signKey);
				
				// 资料不完整时提示补全资料
				if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(birthday)
						|| TextUtils.isEmpty(properties) 
						|| TextUtils.isEmpty(personalities) || TextUtils.isEmpty(sign.trim())) {
					showDialog();
				} else {
					checkLiveStatus();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Kept as a field so that code outside this method can reach the dialog after it is shown.
	 */
	ImproveInfoDialog confirmDialog;
	/**
	 * 显示补全资料的提示框
	 */
	private void showDialog() {
		confirmDialog = new ImproveInfoDialog(context, new SystemMessageDetailsClickListener(this));
		confirmDialog.show();
	}
	
	/**
	 * Package-visible so that the helper classes built with this activity can retry the check.
	 */
	final void checkLiveStatus() {
		if (ImSession.sessionReady) { 
			int roomId = SharedPrefs.getInt2(context, Constants.roomIdKey);
			// A stored room id of 0 opens nothing, so a ready session without a room leaves the
			// screen unchanged.
			if (roomId != 0) {
				LiveSettingActivity.start(context, roomId);
			}
		} else {
			loadingDialog = new WaitDialog(context);
			loadingDialog.show();
			loadingDialog.setOnDismissListener(new SystemMessageDetailsDismissListener(this));
			SystemMessageDetailsTimerTask timerTask = new SystemMessageDetailsTimerTask(this);
			countdownTimer = new Timer();
			// The first run comes one second after scheduling and then repeats every second until
			// the timer is cancelled.
			countdownTimer.schedule(timerTask, 1000L, 1000L);		
		}
	}
	
	/**
	 * Holds the repeating timer from checkLiveStatus so that it can be cancelled later.
	 */
	Timer countdownTimer;
	
	/**
	 * The handler is created with the activity, so messages sent to it are handled on the main
	 * thread.
	 */
	Handler uiHandler = new SystemMessageDetailsHandler(this);
}
