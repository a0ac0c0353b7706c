/*
 * Runs however the update dialog is dismissed and sets the activity window alpha back to 1,
 * undoing the 0.5 dimming applied before the dialog was shown. The context is cast to Activity to
 * reach its window.
 */
package news.onon.a16confide.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;

class RenewDialogDismissListener implements DialogInterface.OnDismissListener {
    final VersionCheckResponseListener versionCheckListener;

    RenewDialogDismissListener(VersionCheckResponseListener versionCheckListener) {
        this.versionCheckListener = versionCheckListener;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        WindowManager.LayoutParams lp = ((Activity) versionCheckListener.activity.context)
                .getWindow()
                .getAttributes();
        lp.alpha = 1f;
        ((Activity) versionCheckListener.activity.context)
                .getWindow()
                .setAttributes(lp);
    }
}
