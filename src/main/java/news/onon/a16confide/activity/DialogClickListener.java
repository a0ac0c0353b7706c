/*
 * Handles the two buttons of MainActivity's recruit dialog, and both close it. For bt_do, a user
 * whose Constants.bLoginKey flag is set in SharedPrefs gets loadUserData. Otherwise the tab at
 * index 4 is checked.
 */
package news.onon.a16confide.activity;

import android.view.View;
import android.widget.RadioButton;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.utils.SharedPrefs;

class DialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_do:
                activity.recruitDialog.dismiss();
                if (SharedPrefs.getBoolean2(activity, Constants.bLoginKey)) {
                    activity.loadUserData();
                    return;
                }
                activity.currentTabIndex = 4;
                ((RadioButton) activity.tabGroup.getChildAt(activity.currentTabIndex)).setChecked(true);
                return;
            case R.id.bt_undo:
                activity.recruitDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
