/*
 * Runs when the update dialog closes. It restores full opacity to the splash window that the
 * version check dimmed, then sends message 0 to the splash handler, which the check removed when
 * it opened the dialog.
 */
package news.onon.a16confide.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;

class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    final VersionCheckListener owner;

    UpdateDialogDismissListener(VersionCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        WindowManager.LayoutParams layoutParams = ((Activity) this.owner.activity.context).getWindow().getAttributes();
        layoutParams.alpha = 1.0F;
        ((Activity) this.owner.activity.context).getWindow().setAttributes(layoutParams);
        this.owner.activity.splashHandler.sendEmptyMessage(0);
    }
}
