/*
 * Dismiss callback for the time-picker popup on ForeshowActivity. It restores the activity
 * window's alpha to 1, the same way the option popup's dismiss listener does.
 */
package news.onon.a16confide.activity.setting;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ForeshowDismissListener2 implements PopupWindow.OnDismissListener {

    final ForeshowActivity activity;
    final PopupWindow popupWindow;

    ForeshowDismissListener2(ForeshowActivity foreshowActivity, PopupWindow timePickerPopup) {
        this.activity = foreshowActivity;
        this.popupWindow = timePickerPopup;
    }

    @Override
    public void onDismiss() {
        popupWindow.dismiss();
        // The change only takes effect once the modified attributes are passed back through
        // setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1;
        activity.getWindow().setAttributes(lp);
    }
}
