/*
 * Runs when the avatar popup on EditMySettingActivity is dismissed and resets the activity
 * window's alpha to 1, which is fully opaque.
 */
package news.onon.a16confide.activity.setting;

import android.view.WindowManager;
import android.widget.PopupWindow;

class EditSettingDismissListener implements PopupWindow.OnDismissListener {

    final EditMySettingActivity activity;
    final PopupWindow popupWindow;

    EditSettingDismissListener(EditMySettingActivity settingActivity, PopupWindow avatarPopup) {
        this.activity = settingActivity;
        this.popupWindow = avatarPopup;
    }

    @Override
    public void onDismiss() {
        popupWindow.dismiss();
        // The attributes object must be written back with setAttributes. Changing the returned
        // object alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1;
        activity.getWindow().setAttributes(lp);
    }
}
