/*
 * On dialog dismissal, cancels the activity's countdown timer if one exists, so it does not keep
 * running after the dialog is closed.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class SystemMessageDetailsDismissListener implements DialogInterface.OnDismissListener {
    final SystemMessageDetailsActivity activity;

    SystemMessageDetailsDismissListener(SystemMessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
    }
}
