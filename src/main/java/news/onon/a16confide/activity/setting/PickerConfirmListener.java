/*
 * Confirms a birthday chosen in a DatePickerView on EditMySettingActivity. It shows the date text,
 * passes it to SettingPresenter.setBirthday, then dismisses the popup and restores the window
 * alpha to 1.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.view.wheelview.DatePickerView;

class PickerConfirmListener implements View.OnClickListener {

    final EditMySettingActivity activity;
    final DatePickerView picker;
    final PopupWindow popupWindow;

    PickerConfirmListener(EditMySettingActivity settingActivity, DatePickerView datePickerView, PopupWindow popupWindow) {
        this.activity = settingActivity;
        this.picker = datePickerView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The displayed text and the value passed on are the same string, whatever the date
        // object's toString produces.
        String birthday = picker.getDate().toString();
        activity.birthdayText.setText(birthday);
        // A new presenter is built on every click, bound to the activity's context and to the
        // activity itself as its view.
        new SettingPresenter(activity.context, activity).setBirthday(birthday);
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1;
        activity.getWindow().setAttributes(lp);
    }
}
