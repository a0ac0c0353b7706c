/*
 * Each time the earphone toggle flips, stores the new state in shared preferences under the
 * earphone-mode key and logs it; nothing else reacts here.
 */
package news.onon.a16confide.activity.setting;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * 耳机开关触发的回调
 */
class EarphoneSwitchListener implements com.zcw.togglebutton.ToggleButton.OnToggleChanged{
    final OtherSettingActivity activity;

    EarphoneSwitchListener(OtherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean toggleState) {
        SharedPrefs.putBoolean2(activity.context, Constants.earphoneModeKey, toggleState);
        DebugLog.logVerbose("OtherSetting" + "--earphone--" + toggleState);
    }
}
