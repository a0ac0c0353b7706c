/*
 * Click handler for the logout dialog. Any click dismisses the dialog first, and only the bt_do
 * button then calls the activity's logout; any other button just closes it.
 */
package news.onon.a16confide.activity.setting;

import android.view.View;

import news.onon.a16confide.R;

class MySettingDialogClickListener implements View.OnClickListener {
    final MySettingActivity activity;

    MySettingDialogClickListener(MySettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutDialog.dismiss();
        switch (v.getId()) {
            case R.id.bt_do:
                activity.logout();
                break;
            default:
                break;
        }
    }
}
