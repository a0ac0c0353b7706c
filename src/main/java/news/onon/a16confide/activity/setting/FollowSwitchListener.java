/*
 * When the follow toggle flips, updates the activity's stranger-follow view first and then saves
 * the new state under the allow-see-follow key in shared preferences, logging the change.
 */
package news.onon.a16confide.activity.setting;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class FollowSwitchListener implements com.zcw.togglebutton.ToggleButton.OnToggleChanged {
    final OtherSettingActivity activity;

    FollowSwitchListener(OtherSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onToggle(boolean toggleState) {
        DebugLog.logDebug("OtherSettingActivity---切换是否允许关注按钮");
        activity.updateAllowStrangerViewFollow(toggleState);
        SharedPrefs.putBoolean2(activity.context,
                Constants.allowSeeFollowKey, toggleState);
    }
}
