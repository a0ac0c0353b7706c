/*
 * Copies the record switch's on/off state into recordOn, which the live launch passes to
 * LiveSendActivity.
 */
package news.onon.a16confide.activity.live_setting;

 class ToggleListener implements com.zcw.togglebutton.ToggleButton.OnToggleChanged {

    final LiveSettingActivity activity;

    ToggleListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isOpen) {
        activity.recordOn = isOpen;
    }

}
