/*
 * Dismiss callback for an option popup on ForeshowActivity. It resets the activity window's alpha
 * to 1, so the window is fully opaque again.
 */
package news.onon.a16confide.activity.setting;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ForeshowDismissListener implements PopupWindow.OnDismissListener {

    final ForeshowActivity activity;
    final PopupWindow popupWindow;

    ForeshowDismissListener(ForeshowActivity foreshowActivity, PopupWindow optionPopup) {
        this.activity = foreshowActivity;
        this.popupWindow = optionPopup;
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
