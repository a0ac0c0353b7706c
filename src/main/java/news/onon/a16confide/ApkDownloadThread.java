/*
 * Runs one APK download off the main thread, then opens the system package installer on the
 * finished file. run stores a new downloader in a static field, so the cancel receiver and the
 * progress handler can stop it. It also attaches a listener that calls back into installApk.
 */
package news.onon.a16confide;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import news.onon.a16confide.utils.ApkDownloader;
import news.onon.a16confide.utils.DebugLog;

final class ApkDownloadThread extends Thread {
    final String downloadUrl;

    ApkDownloadThread(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    protected void installApk(File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A plain file Uri pointing at the downloaded APK, typed as a package archive so the
        // installer handles it.
        Uri uri = Uri.fromFile(apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        ConfideApplication.appContext.startActivity(intent);
    }
    @Override
    public void run() {

        try {
            ConfideApplication.fileDownloader = new ApkDownloader();
            ConfideApplication.fileDownloader.setListener(new ApkDownloadListener(this));
            DebugLog.logDebug("mdown==== " + downloadUrl);
            ConfideApplication.fileDownloader.download(ConfideApplication.appContext, downloadUrl, "一路倾诉.apk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
