/*
 * Turns download messages into notification updates on the handler's looper. what 1 carries byte
 * counts and redraws the percentage. what 0 marks completion: it shows 100 percent, removes
 * notification 10054 and cancels the downloader. It relies on the static notification fields that
 * startApkDownload sets.
 */
package news.onon.a16confide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.utils.DebugLog;

final class DownloadProgressHandler extends Handler {
    private long lastNotifyTime;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Bundle data = msg.getData();
                // total falls back to 100 only when the key is missing. Multiplying before
                // dividing keeps the integer percentage exact, e.g. 2,500,000 of 10,000,000 bytes
                // gives 250,000,000 / 10,000,000 = 25.
                long total = data.getLong("total", 100);
                long hasdown = data.getLong("hasdown");
                DebugLog.logDebug("total=="+(int) (hasdown * 100 / total));
                long now = System.currentTimeMillis();
                // At most one notification update every 100 ms. Skipped updates are dropped rather
                // than delayed, so the last progress before completion may never be drawn.
                if(now - lastNotifyTime >= 100) {
                    lastNotifyTime = now;
                    ConfideApplication.progressNotificationView.setProgressBar(R.id.progress_horizontal, 100,
                            (int) (hasdown * 100 / total), false);
                    ConfideApplication.progressNotificationView
                            .setTextViewText(R.id.text, "已下载：" + (int) (hasdown * 100 / total) + "%");
                    ConfideApplication.downloadNotification.contentView = ConfideApplication.progressNotificationView;

                    ConfideApplication.notificationManager.notify(10054, ConfideApplication.downloadNotification);
                }
                break;

            case 0:
                // The full bar is posted and then the notification is cancelled right away.
                ConfideApplication.progressNotificationView.setProgressBar(R.id.progress_horizontal, 100, 100, false);
                ConfideApplication.downloadNotification.contentView = ConfideApplication.progressNotificationView;
                ConfideApplication.notificationManager.notify(10054, ConfideApplication.downloadNotification);
                ConfideApplication.notificationManager.cancel(10054);
                if(ConfideApplication.fileDownloader != null)
                    ConfideApplication.fileDownloader.cancel();
                break;

        }
    }

}
