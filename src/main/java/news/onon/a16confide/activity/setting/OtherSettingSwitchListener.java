/*
 * Whenever the receive-message toggle changes, saves its state to shared preferences under the
 * receive-message key; no log entry and no server call are made here.
 */
package news.onon.a16confide.activity.setting;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.SharedPrefs;

class OtherSettingSwitchListener implements com.zcw.togglebutton.ToggleButton.OnToggleChanged {
    final OtherSettingActivity activity;

    OtherSettingSwitchListener(OtherSettingActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onToggle(boolean toggleState) {
        SharedPrefs.putBoolean2(activity.context, Constants.receiveMsgKey,
                toggleState);

    }
}
