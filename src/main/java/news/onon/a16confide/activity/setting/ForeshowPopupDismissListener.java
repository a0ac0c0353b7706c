/*
 * Closes the date popup without reading the picker and restores full window opacity (alpha 1), so
 * the date view keeps its previous text.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ForeshowPopupDismissListener implements View.OnClickListener {
    final ForeshowActivity activity;
    final PopupWindow popupWindow;

    ForeshowPopupDismissListener(ForeshowActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
