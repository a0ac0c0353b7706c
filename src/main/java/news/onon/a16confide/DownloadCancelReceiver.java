/*
 * Handles the broadcast sent when the download notification is dismissed. It removes notification
 * 10054, drops queued progress messages and cancels any running downloader.
 */
package news.onon.a16confide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCancelReceiver extends BroadcastReceiver {

    final ConfideApplication owner;

    DownloadCancelReceiver(ConfideApplication owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            ConfideApplication.notificationManager.cancel(10054);
            // Progress already queued must not show the notification again.
            ConfideApplication.progressHandler.removeMessages(1);
            // fileDownloader stays null until a download thread has run.
            if(ConfideApplication.fileDownloader != null)
                ConfideApplication.fileDownloader.cancel();
        }
    }
}
