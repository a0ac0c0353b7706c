package news.onon.a16confide.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.TIMManager;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.StatusBarUtils;
import news.onon.a16confide.utils.CryptoUtil;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.AppInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText oldPassEdit;
	private EditText newPassEdit;

	/**
	 * Sends the old and new passwords, each passed through CryptoUtil.encrypt twice, as a PUT
	 * request. The results go to the two listeners.
	 */
	private void changePassword(final String oldPass, final String newPass) {
		PasswordResponseListener jsonResponseListener = new PasswordResponseListener(this);
		PasswordErrorListener errorListener = new PasswordErrorListener(this);
		
		// construct parameters
		JSONObject params = new JSONObject();
		try {
			// old password, encrypted twice
			String oldhash = CryptoUtil.encrypt(oldPass);
			String password = CryptoUtil.encrypt(oldhash);
			// new password, encrypted twice
			String newPassHash = CryptoUtil.encrypt(newPass);
			String newPassword = CryptoUtil.encrypt(newPassHash);
			
			params.put("password", password);
			params.put("newPassword", newPassword);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Gives USERS_URL/<userId>/password, using the user id stored under Constants.userIdKey.
		String url = UrlProviderTool.USERS_URL
				+ "/" + SharedPrefs.getInt2(context,
				Constants.userIdKey) + "/password";
		JsonRequest jsonPasswordRequest = VolleyRequestUtil
				.createJsonRequest(context, Request.Method.PUT, url, params,
						null, jsonResponseListener, errorListener);
		// Tagged with this activity so onDestroy's cancelAll(this) cancels it if it is still in
		// flight.
		jsonPasswordRequest.setTag(ModifyPasswordActivity.this);
		VolleyHelper.getInstance().addToRequestQueue(jsonPasswordRequest);
	}

	private void initViews() {
		// Both fields share the same filter array.
		InputFilter[] filters = {DensityUtil.inputFilter};
		oldPassEdit = (EditText) findViewById(R.id.et_old_pass);
		newPassEdit = (EditText) findViewById(R.id.et_new_pass);
		oldPassEdit.setFilters(filters);
		newPassEdit.setFilters(filters);
		findViewById(R.id.bt_sure).setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_center)).setText("密码修改");
	}


	/**
	 * Ends the live and IM sessions first, then resets stored preferences. The entries written
	 * after clearAll must come after it, or the clear would remove them again.
	 */
	final void logout() {
		news.onon.a16confide.tencent.Controller.LiveController.getInstance().release();
		TIMManager.getInstance().logout();
		ImSession.imLoggedIn = false;
		ImSession.sessionReady = false;
		SharedPrefs.clearAll(context);
		// detect device model
		if (!SharedPrefs.getBoolean2(this, "decided_huawei_devices")) {
			boolean isHuaweiDevice = StatusBarUtils.isEmuiSupported();
			SharedPrefs.putBoolean2(this, "emui_devices", isHuaweiDevice);
			SharedPrefs.putBoolean2(this, "decided_huawei_devices", true);
		}
		String uuid = ImSession.getDeviceUuid(context);
		// The device UUID and app version are written back after the clear.
		SharedPrefs.putString2(this, "App-UUID", uuid);
		String name = AppInfoUtil.getVersionName(this);
		SharedPrefs.putString2(this, "App-Version", name);

		ImSession.fetchUserInfo();

		LocalBroadcastManager manager2 = LocalBroadcastManager.getInstance(context);
		// MySettingActivity listens for this action and finishes when it arrives.
		manager2.sendBroadcast(new Intent("news.onon.a16confide.ACTION_MODIFYPASSWORD"));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		case R.id.bt_sure:
			String oldPass = oldPassEdit.getText().toString();
			String newPass = newPassEdit.getText().toString();
			// Both passwords must be 6 to 16 chars inclusive. Old and new being equal is not
			// checked.
			if (newPass.length() < 6 || oldPass.length() < 6|| newPass.length() > 16 || oldPass.length() > 16 ) {
				ToastUtils.showToast(context, "密码长度为6-16个字符");
			}else{
				changePassword(oldPass, newPass);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VolleyHelper.getInstance().cancelRequests(this);	
	}
}
