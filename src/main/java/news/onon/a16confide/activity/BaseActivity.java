/*
 * Shared base for the app's screens. onCreate sets context, registers a local receiver for the
 * log-out and force-offline actions, picks the day or night theme from preference_mode, tints the
 * status bar and creates the WaitDialog. onDestroy dismisses that dialog and unregisters the
 * receiver, and onPause cancels the current toast through ToastUtils. setStatusBarColor uses
 * tintManager, which only initStatusBar creates, so initStatusBar must run first.
 */
package news.onon.a16confide.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.StatusBarUtils;
import news.onon.a16confide.utils.ToastUtils;

public class BaseActivity extends AppCompatActivity {
	/**
	 * Set to this in onCreate; subclasses use it as their Context, so it is null until
	 * super.onCreate has run.
	 */
	public Context context;
	public WaitDialog loadingDialog;
	protected com.readystatesoftware.systembartint.SystemBarTintManager tintManager;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * 接受登出广播
	 */
	private BroadcastReceiver logoutReceiver=new BaseActivityFinishReceiver(this);

	/**
	 * On OPPO and samsung brands, a white request calls this method once more with 0x88aaaaaa.
	 * That value is not white, so the second call applies it as the tint; every other color is
	 * applied as given.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatusBarColor(int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// OPPO、三星机型上白色状态栏改用半透明灰色
			if ((TextUtils.equals(Build.BRAND, "OPPO") ||
					TextUtils.equals(Build.BRAND, "samsung")) && color == Color.WHITE) {
				this.setStatusBarColor(0x88aaaaaa);
			} else
				tintManager.setTintColor(color);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void initStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Makes the status bar translucent, so the tint view created next shows through it.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setTintAlpha(Float.MAX_VALUE);
			tintManager.setTintColor(getResources().getColor(R.color.statebar_back_color_day));
			tintManager.setStatusBarTintEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 注册登出及强制下线广播
		localBroadcastManager=LocalBroadcastManager.getInstance(context);
		// Both actions go to the same receiver; local broadcasts only reach receivers in this app
		// process.
		IntentFilter filter = new IntentFilter("news.onon.a16confide.ACTION_LOG_OUT");
		filter.addAction("news.onon.a16confide.ACTION_FORCEOFFLINE");
		localBroadcastManager.registerReceiver(logoutReceiver,filter);
		// A stored value of 0 picks the day theme; any other value picks the night theme.
		int theme = SharedPrefs.getInt2(context, "preference_mode");
		setTheme(theme == 0 ? R.style.AppTheme_day : R.style.AppTheme_night);

		initStatusBar();
		StatusBarUtils.setStatusBarDarkMode(this,true);
		setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
		loadingDialog = new WaitDialog(context);

	}

	@Override
	protected void onDestroy() {
		// Dismissed before the activity is torn down, so the dialog does not outlive its window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
		// Pairs with the registration in onCreate.
		localBroadcastManager.unregisterReceiver(logoutReceiver);

	}





	@Override
	protected void onPause() {
		super.onPause();
		ToastUtils.cancelToast();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
