/*
 * When the live-end screen's dialog is dismissed, cancels the refresh timer if one is set, so it
 * stops posting ticks to the handler.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

class LiveEndDismissListener implements DialogInterface.OnDismissListener {
    final LiveEndActivity activity;

    LiveEndDismissListener(LiveEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.refreshTimer != null) {
            this.activity.refreshTimer.cancel();
        }
    }
}
