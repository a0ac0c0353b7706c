/*
 * Callback for a thumbnail download. On success it caches the bytes as uuid plus .jpg through
 * FileUtil, then has the owning ImageMessage show that file in the captured holder. Later binds of
 * the same thumbnail then find the file and skip the download.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;

import com.tencent.TIMValueCallBack;

import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.FileUtil;

class ImageDownloadCallback implements TIMValueCallBack<byte[]> {

    final ImageMessage owner;
    final String uuid;
    final BaseViewHolder holder;
    final Context context;
    final boolean showTime;

    ImageDownloadCallback(ImageMessage imageMessage, String uuid, BaseViewHolder holder, Context context, boolean showTime) {
        this.owner=imageMessage;
        this.uuid=uuid;
        this.holder=holder;
        this.context=context;
        this.showTime=showTime;
    }

    public void onDownloaded(byte[] bytes) {
        DebugLog.logVerbose("ImageMessage___下载图片成功");
        FileUtil.writeFile(bytes, uuid + ".jpg");
        owner.showImage(holder, FileUtil.getFilePath(uuid + ".jpg"), context, showTime);
    }

    @Override
    public void onError(int i, String s) {
        // A failed download is only logged, and no image is set by this callback.
        DebugLog.logVerbose("ImageMessage___下载图片失败" + i + s);
    }

    @Override
    public void onSuccess(byte[] bytes) {
        // The SDK delivers the bytes here, and they are forwarded to onDownloaded.
        onDownloaded(bytes);
    }
}
