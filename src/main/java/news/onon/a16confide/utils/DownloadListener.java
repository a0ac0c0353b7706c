package news.onon.a16confide.utils;

import java.io.File;

public interface DownloadListener {
    /**
     * 下载进度
     *
     * @param fileSize   apk文件大小
     * @param bytesRead 已下载的字节
     */
    void onProgress(long fileSize, long bytesRead);

    /**
     * 下载完成
     */
    void onComplete(File file);
}
