package news.onon.a16confide.activity;

class EditSecondToggleListener implements com.zcw.togglebutton.e {
    final CryWallEditActivity activity;

    EditSecondToggleListener(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void a(boolean toggle) {
        // Mirrors the toggle state into isReplyDisabled. Nothing else reacts here.
        this.activity.isReplyDisabled = toggle;
    }
}
