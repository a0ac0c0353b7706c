/*
 * Cancel-button handler for the avatar popup on EditMySettingActivity. It dismisses the popup and
 * writes alpha 1 back to the activity window's attributes, returning the screen to full opacity.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupCancelClickListener implements View.OnClickListener {

    final EditMySettingActivity activity;
    final PopupWindow popupWindow;

    PopupCancelClickListener(EditMySettingActivity settingActivity, PopupWindow avatarPopup) {
        this.activity = settingActivity;
        this.popupWindow = avatarPopup;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1;
        activity.getWindow().setAttributes(lp);
    }
}
