/*
 * Confirm button for the date popup. It writes the date picker's current value, as text, into the
 * activity's date view, dismisses the popup and sets the window alpha back to 1, which undoes any
 * dimming applied while the popup was open.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ForeshowPopupConfirmListener implements View.OnClickListener {
    final ForeshowActivity activity;
    final PopupWindow popupWindow;
    final news.onon.a16confide.view.wheelview.DatePickerView datePicker;



    ForeshowPopupConfirmListener(ForeshowActivity activity, news.onon.a16confide.view.wheelview.DatePickerView datePicker, PopupWindow popupWindow) {
        this.activity = activity;
        this.datePicker = datePicker;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        String date = datePicker.getDate().toString();
        activity.dateView.setText(date);
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
