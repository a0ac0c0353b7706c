/*
 * Applies a visibility value received through IntCallback. It stores the value in visible, gives
 * publicityView its label, padding and arrow icon, and sets whether submitToggle can be used.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.IntCallback;
import news.onon.a16confide.utils.DensityUtil;

class EditPrivacyChangeListener implements IntCallback {
    final CryWallEditActivity activity;

    EditPrivacyChangeListener(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void accept(int i) {
        this.activity.visible = i;
        this.activity.publicityView.setCompoundDrawablePadding(DensityUtil.dpToPx(this.activity.context, 10.0f));
        this.activity.publicityView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.mipmap.in_r), null);
        // Case 0 shows "公开" (public) and makes submitToggle clickable again. Cases 1 (friends
        // only) and 2 (only me) switch submitToggle off and lock it. Any other value still sets
        // the padding and icon but keeps the previous label.
        switch (this.activity.visible) {
            case 0:
                this.activity.publicityView.setText("公开");
                this.activity.submitToggle.setClickable(true);
                return;
            case 1:
                this.activity.publicityView.setText("仅好友可见");
                this.activity.submitToggle.toggleOff();
                this.activity.submitToggle.setClickable(false);
                return;
            case 2:
                this.activity.publicityView.setText("仅自己可见");
                this.activity.submitToggle.toggleOff();
                this.activity.submitToggle.setClickable(false);
                return;
            default:
                return;
        }
    }
}
