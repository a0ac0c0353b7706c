/*
 * Stops the IM polling timer whenever the loading dialog closes, whether LiveHandler dismisses it
 * or the user cancels it.
 */
package news.onon.a16confide.activity.live_setting;

import android.content.DialogInterface;

 class DismissListener implements DialogInterface.OnDismissListener {

    final LiveSettingActivity activity;

    DismissListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.timer != null) {
            activity.timer.cancel();
        }
    }
}
