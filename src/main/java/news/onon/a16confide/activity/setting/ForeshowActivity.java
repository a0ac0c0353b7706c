package news.onon.a16confide.activity.setting;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.wheelview.DateProvider;
import news.onon.a16confide.view.wheelview.DateValidator;
import news.onon.a16confide.view.wheelview.NumberAdapter;
import news.onon.a16confide.view.wheelview.ScreenInfo;
import news.onon.a16confide.view.wheelview.WheelMain;
import news.onon.a16confide.view.wheelview.WheelView;

/**
 * Screen for choosing a live preview title, date and time. Saving only validates the fields and
 * then closes the screen.
 */
public class ForeshowActivity extends BaseActivity implements View.OnClickListener {

	private EditText titleEdit;
	TextView timeView;
	TextView dateView;

	private void initViews() {

		titleEdit = (EditText) findViewById(R.id.et_title);
		dateView = (TextView) findViewById(R.id.et_date);
		dateView.setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.et_time);
		timeView.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView)findViewById(R.id.title_center_tv)).setText("直播预告设置");
		TextView saveView = (TextView) findViewById(R.id.tv_ok);
		saveView.setOnClickListener(this);
		saveView.setText("保存");
	}


	private void submit() {
		// validate
		String title = titleEdit.getText().toString();
		if (TextUtils.isEmpty(title.trim())) {
			ToastUtils.showToast(context, "标题不能为空");
			return;
		}
		// Title must be 1 to 20 chars, counted as Java string length.
		if (title.length()>20){
			ToastUtils.showToast(context, "标题不能大于20个字符");
			return;
		}
		String date = dateView.getText().toString();
		if (TextUtils.isEmpty(date)) {
			ToastUtils.showToast(context, "日期不能为空");
			return;
		}
		String time = timeView.getText().toString();
		if (TextUtils.isEmpty(time)) {
			ToastUtils.showToast(context, "时间不能为空");
			return;
		}
		// The date text and time text are joined with one space and must together match
		// "yyyy-MM-dd HH:mm".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		try {
			Date date2 = formatter.parse(date + " " + time);
			Date nowDate = new Date();
			// Only a strictly earlier moment is rejected, so a time equal to now passes. Minutes
			// are the finest unit, so the current minute can already count as earlier.
			if (date2.before(nowDate)) {
				ToastUtils.showToast(context, "所选时间不能早于当前时间");
			} else {
				finish();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}


	private void showTimePopup(){
		// create popup
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Despite its name, this holds the screen width, so the popup spans the full width.
		int padding = dm.widthPixels;
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.layout_time_popup, null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				padding,
				LayoutParams.WRAP_CONTENT);
		ScreenInfo screenInfo = new ScreenInfo(this);
		final WheelView wheelViewH = (WheelView) contentView.findViewById(R.id.hour);
		NumberAdapter adapterH = new NumberAdapter(0, 23);
		wheelViewH.setAdapter(adapterH);
		wheelViewH.setCyclic(false);
		wheelViewH.setLabel("点");
		wheelViewH.setCurrentItem(0);
		final WheelView wheelViewM = (WheelView) contentView.findViewById(R.id.minute);
		NumberAdapter adapterM = new NumberAdapter(0, 59);
		wheelViewM.setAdapter(adapterM);
		wheelViewM.setCyclic(false);
		wheelViewM.setLabel("分");
		wheelViewM.setCurrentItem(0);
		// Divides before multiplying, so the size steps in multiples of 4. For example, height
		// 1920 gives 1920 / 140 = 13, then 13 * 4 = 52.
		int textSize = (screenInfo.getScreenHeight() / 140) * 4;
		wheelViewH.textSize = textSize;
		wheelViewM.textSize = textSize;

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// On older Android, a PopupWindow closes on an outside touch or back press only when a
		// background drawable is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(timeView,
				Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new ForeshowDismissListener(this, popupWindow));
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the activity to 0.6 while the popup is shown. The dismiss listener is given this
		// activity and the popup.
		lp.alpha = 0.6f;
		getWindow().setAttributes(lp);

		TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancle);
		TextView ensure = (TextView) contentView.findViewById(R.id.tv_ensure);
		cancel.setOnClickListener(new ForeshowCancelListener(this, popupWindow));
		ensure.setOnClickListener(new TimePickConfirmListener(this, wheelViewH, wheelViewM, popupWindow));
	}

	private void showDatePopup(){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int padding = dm.widthPixels;
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.layout_date_popup, null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				padding,
				LayoutParams.WRAP_CONTENT);
		final ScreenInfo screenInfo = new ScreenInfo(this);
		WheelMain wheelMain = new WheelMain(contentView, true);
		wheelMain.screenHeight = screenInfo.getScreenHeight();
		String curr3 = DateProvider.getCurrentDate().toString();
		Calendar calendar2 = Calendar.getInstance();
		// The calendar is moved to the provider's date only if that string passes the check.
		// Otherwise it keeps the current time from getInstance().
		if (DateValidator.isValidDate(curr3, "yyyy-MM-DD")) {
			try {
				calendar2.setTime(new Date(curr3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		final int year = calendar2.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0) and is passed to setDate unchanged.
		final int month = calendar2.get(Calendar.MONTH);
		final int day = calendar2.get(Calendar.DATE);
		wheelMain.initDate(year, month, day);

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(timeView,
				Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new ForeshowDismissListener2(this, popupWindow));
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.6f;
		getWindow().setAttributes(lp);

		TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancle);
		TextView ensure = (TextView) contentView.findViewById(R.id.tv_ensure);
		cancel.setOnClickListener(new ForeshowPopupDismissListener(this, popupWindow));
		ensure.setOnClickListener(new ForeshowPopupConfirmListener(this, wheelMain, popupWindow));
	}

    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.et_date:
			showDatePopup();
			break;
		case R.id.et_time:
			showTimePopup();
			break;
		case R.id.tv_ok:
			submit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foreshow);
		initViews();
	}

}
