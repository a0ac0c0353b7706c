/*
 * Handles the two buttons of the system-message confirm dialog. It closes the dialog, then either
 * opens the settings editing screen with request code 212 or runs the activity's live-status
 * check.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.setting.EditMySettingActivity;

class SystemMessageDetailsClickListener implements View.OnClickListener {
    final SystemMessageDetailsActivity activity;

    SystemMessageDetailsClickListener(SystemMessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        switch (view.getId()) {
            case R.id.bt_undo:
                activity.startActivityForResult(new Intent(activity.context, EditMySettingActivity.class), 212);
                break;
            case R.id.bt_do:
                activity.checkLiveStatus();
                break;
        }
    }
}
