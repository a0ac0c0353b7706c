package news.onon.a16confide.activity;

class EditFirstToggleListener implements com.zcw.togglebutton.e {
    final CryWallEditActivity activity;

    EditFirstToggleListener(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void a(boolean toggle) {
        // Mirrors the toggle state into isAnonymous. Nothing else reacts here.
        this.activity.isAnonymous = toggle;
    }
}
