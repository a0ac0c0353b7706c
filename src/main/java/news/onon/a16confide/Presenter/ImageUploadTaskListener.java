/*
 * Connects the upload library's callbacks to ImageUploadPresenter. Failure and success become
 * Handler messages (what 2 and what 1), so UploadHandler2 handles them on the handler's thread.
 * Progress goes straight to the view, split by the side flag given at construction. State changes
 * are only logged.
 */
package news.onon.a16confide.Presenter;

import android.os.Bundle;
import android.os.Message;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import news.onon.a16confide.utils.DebugLog;

//上传图片 失败、成功、上传中、状态发生变化
class ImageUploadTaskListener
    implements IUploadTaskListener
{
    final ImageUploadPresenter presenter;
    final boolean isFront;

    ImageUploadTaskListener(ImageUploadPresenter imageuploadpresenter, boolean flag)
    {
        presenter = imageuploadpresenter;
        isFront = flag;
    }

    @Override
    public void onUploadFailed(int i, String s)
    {
        // The error code and message are dropped; the handler shows one generic toast.
        presenter.handler.sendEmptyMessage(2);
    }

    @Override
    public void onUploadProgress(long l, long l1)
    {
        // Both sides receive the same two counts.
        if (isFront)
        {
            // Progress calls the view directly instead of going through the handler.
            presenter.view.showFrontUploadProgress(l, l1);
            return;
        } else
        {
            presenter.view.showBackUploadProgress(l, l1);
            return;
        }
    }

    @Override
    public void onUploadStateChange(ITask.TaskState taskstate)
    {
        DebugLog.logDebug("onUploadStateChange---");
    }

    @Override
    public void onUploadSucceed(FileInfo fileinfo)
    {
        // The data is packed into a Bundle under "picUrl" and "isFront". These keys must match
        // what UploadHandler2 reads back.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("picUrl", fileinfo.url);
        bundle.putBoolean("isFront", isFront);
        message.setData(bundle);
        presenter.handler.sendMessage(message);
    }
}
