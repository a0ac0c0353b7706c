/*
 * Cancel-button handler for an option popup on ForeshowActivity. It dismisses the popup and writes
 * alpha 1 back to the activity window, so the screen returns to full opacity.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ForeshowCancelListener implements View.OnClickListener {

    final ForeshowActivity activity;
    final PopupWindow popupWindow;

    ForeshowCancelListener(ForeshowActivity foreshowActivity, PopupWindow optionPopup) {
        this.activity = foreshowActivity;
        this.popupWindow = optionPopup;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // The window only picks up the new alpha when the changed attributes are passed back
        // through setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1;
        activity.getWindow().setAttributes(lp);
    }
}
