/*
 * Confirms a time chosen on two wheels in ForeshowActivity. It formats the time as zero-padded
 * HH:MM, shows it in the activity's time view, then dismisses the popup and restores the window
 * alpha to 1.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import news.onon.a16confide.view.wheelview.WheelView;

class TimePickConfirmListener implements View.OnClickListener {

    final ForeshowActivity activity;
    final PopupWindow popupWindow;
    final WheelView hourWheel;
    final WheelView minuteWheel;

    TimePickConfirmListener(ForeshowActivity foreshowActivity, WheelView hourWheel, WheelView minuteWheel, PopupWindow timePickerPopup) {
        this.activity = foreshowActivity;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.popupWindow = timePickerPopup;
    }

    @Override
    public void onClick(View v) {
        // The wheel positions are taken as the hour and minute numbers themselves.
        int hour = hourWheel.getCurrentItem();
        int minute = minuteWheel.getCurrentItem();
        StringBuffer timeBuffer = new StringBuffer();
        // Numbers below 10 get a leading zero so both parts are always two digits. Example: hour 7
        // and minute 5 give 07:05, and hour 14 and minute 30 give 14:30.
        if (hour < 10)
            timeBuffer.append("0" + hour + ":");
        else
            timeBuffer.append(hour + ":");
        if (minute < 10)
            timeBuffer.append("0" + minute);
        else
            timeBuffer.append(minute+"");
        // The buffer is passed as a CharSequence, so the view shows the text built above.
        activity.timeView.setText(timeBuffer);
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1;
        activity.getWindow().setAttributes(lp);
    }
}
