/*
 * Copies each change of a toggle button into CryWallEditActivity.isAnonymous, which then holds
 * that toggle's latest on or off state.
 */
package news.onon.a16confide.activity;

class EditFirstToggleListener implements com.zcw.togglebutton.ToggleButton.OnToggleChanged {
    final CryWallEditActivity activity;

    EditFirstToggleListener(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onToggle(boolean toggle) {
        this.activity.isAnonymous = toggle;
    }
}
