/*
 * Handles taps on the buttons of MineFragment's personal-info dialog. The dialog is closed first.
 * Then bt_undo opens EditMySettingActivity through the fragment for a result with request code
 * 212, and bt_do opens LiveSettingActivity for the room id stored in shared preferences.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.content.Intent;
import android.view.View;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.live_setting.LiveSettingActivity;
import news.onon.a16confide.activity.setting.EditMySettingActivity;
import news.onon.a16confide.utils.SharedPrefs;

class MineMenuClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineMenuClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the switch, so a tap on any other view still closes the dialog.
        this.fragment.personalInfoDialog.dismiss();
        switch (view.getId()) {
            case R.id.bt_undo:
                this.fragment.startActivityForResult(new Intent(MineFragment.appContext, EditMySettingActivity.class), 212);
                return;
            case R.id.bt_do:
                LiveSettingActivity.start(MineFragment.appContext, SharedPrefs.getInt2(MineFragment.appContext, Constants.roomIdKey));
                return;
            default:
                return;
        }
    }
}
