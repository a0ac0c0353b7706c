/*
 * Forwards downloader callbacks to the application's progress handler. Progress goes out as
 * message what 1, with "total" and "hasdown" in its bundle. Completion goes out as empty message
 * 0, after which the owning thread opens the installer on the file.
 */
package news.onon.a16confide;

import android.os.Bundle;
import android.os.Message;

import java.io.File;

import news.onon.a16confide.utils.DownloadListener;

class ApkDownloadListener implements DownloadListener {
    final ApkDownloadThread downloadThread;

    ApkDownloadListener(ApkDownloadThread downloadThread) {
        this.downloadThread = downloadThread;
    }

    @Override
    public void onProgress(long total, long hasDown) {
        Message pMsg = new Message();
        pMsg.what = 1;

        Bundle data = new Bundle();
        data.putLong("total", total);
        data.putLong("hasdown", hasDown);
        pMsg.setData(data);

        ConfideApplication.progressHandler.sendMessage(pMsg);
    }

    @Override
    public void onComplete(File apkFile) {
        // The handler message is queued before the installer starts, so the notification finishes
        // after the install screen opens.
        ConfideApplication.progressHandler.sendEmptyMessage(0);
        downloadThread.installApk(apkFile);
    }
}
