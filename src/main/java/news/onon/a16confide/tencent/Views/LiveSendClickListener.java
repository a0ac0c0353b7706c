/*
 * Click handler for the exit dialog's two buttons on LiveSendActivity. bt_undo closes the dialog
 * and keeps the screen; bt_do leaves, either by ending the live or by finishing the activity.
 */
package news.onon.a16confide.tencent.Views;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;

class LiveSendClickListener implements View.OnClickListener {
    final LiveSendActivity activity;

    LiveSendClickListener(LiveSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks from any other view id fall through the switch and do nothing.
            case R.id.bt_undo:
                activity.exitDialog.dismiss();
                break;
            // While live, endLive is called instead of finishing the screen. The dialog is
            // dismissed on both paths.
            case R.id.bt_do:
                DebugLog.logDebug("back" + activity.isLiveOn);
                if (activity.isLiveOn) {
                    activity.endLive();
                }else {
                    activity.finish();
                }
                activity. exitDialog.dismiss();

                break;
        }
    }
}
