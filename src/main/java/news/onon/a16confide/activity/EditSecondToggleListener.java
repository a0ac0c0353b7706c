/*
 * Copies each change of a second toggle button into CryWallEditActivity.isReplyDisabled, keeping
 * that field equal to the toggle's latest state.
 */
package news.onon.a16confide.activity;

class EditSecondToggleListener implements com.zcw.togglebutton.ToggleButton.OnToggleChanged {
    final CryWallEditActivity activity;

    EditSecondToggleListener(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onToggle(boolean toggle) {
        this.activity.isReplyDisabled = toggle;
    }
}
