/*
 * Downloads a file over HTTP into an "a16confide/apk" folder on external storage and reports
 * progress through a DownloadListener. download blocks while it copies the response in 1 KB
 * chunks. cancel, called from another thread, clears a volatile flag that the copy loop checks
 * before each read and after each write. setListener must be called before download, because the
 * listener is called without a null check. If external storage is not mounted, nothing is fetched
 * and the returned value is whatever the field held from an earlier call, or null on the first
 * call.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
    private volatile boolean downloading = false;
    private DownloadListener progressListener;
    private File apkFile;

    public File download(Context context, String apkUrl, String filename) throws IOException {
        // 获取SD卡设备状态
        String sdStatus = Environment.getExternalStorageState();
        // 检测SD卡是否存在
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            // 创建下载路径
            apkFile = new File(Environment.getExternalStorageDirectory() + "/a16confide/apk");

            // 判断文件夹是否存在
            if (!apkFile.exists()) {
                apkFile.mkdirs();
            }
            apkFile = new File(apkFile, filename);
            // 打开连接
            URL downloadUrl = new URL(apkUrl);
            HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
            // Only connection setup is bounded, to 5 seconds.
            connection.setConnectTimeout(5000);
            InputStream is = connection.getInputStream();
            FileOutputStream fos = null;
            try {
                // 获得文件的长度
                long fileLength = connection.getContentLength();

                fos = new FileOutputStream(apkFile);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len = 0;
                long total = 0;
                downloading = true;

                while (downloading && (len = bis.read(buffer)) != -1) {
                    // 将获取到的流写入文件
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    if (!downloading) {
                        break;
                    }
                    // Example: with a length of 3000, reads of 1024, 1024 and 952 report progress
                    // at 1024 and 2048, and onComplete at 3000 from inside the loop.
                    if (fileLength > 0 && total < fileLength){
                        progressListener.onProgress(fileLength, total);
                    }else if (fileLength > 0) {
                        progressListener.onComplete(apkFile);
                    }
                }
                // len is still not -1 only when the loop ended because cancel cleared the flag.
                // Unless the byte count already equals the length, that case ends in an
                // IOException.
                if (len != -1 && total != fileLength) {
                    throw new IOException("Download cancelled");
                }
                if (fileLength <= 0) {
                    progressListener.onComplete(apkFile);
                }
            } finally {
                // Streams are closed and the connection dropped whether the copy finished, was
                // cancelled or threw.
                if (fos != null) {
                    fos.close();
                }
                is.close();
                connection.disconnect();
            }

        }
        return apkFile;
    }

    public void cancel() {
        downloading = false;
    }

    public void setListener(DownloadListener listener) {
        this.progressListener = listener;
    }
}
