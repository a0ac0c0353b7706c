/*
 * Upload library callbacks for a settings image. Progress goes straight to reportView, and success
 * passes the uploaded file's URL to SettingPresenter.updateHeadImage. Failure shows a toast, and
 * state changes are only logged.
 */
package news.onon.a16confide.Presenter;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

//上传任务的失败、进度、状态变化、成功回调
class SettingUploadTaskListener
    implements IUploadTaskListener
{
    final SettingPresenter presenter;

    SettingUploadTaskListener(SettingPresenter settingpersenter)
    {
        presenter = settingpersenter;
    }

    @Override
    public void onUploadFailed(int i, String s)
    {
        // The error code and message are dropped; only the toast is shown, and reportView is not
        // told.
        ToastUtils.showToast(presenter.context, "图片上传失败");
    }

    @Override
    public void onUploadProgress(long l, long l1)
    {
        DebugLog.logDebug((new StringBuilder()).append("onResponse").append(l).toString());
        // Both counts are passed on unchanged.
        presenter.reportView.showUploadProgress(l, l1);
    }

    @Override
    public void onUploadStateChange(ITask.TaskState taskstate)
    {
        DebugLog.logDebug("onUploadStateChange---");
    }

    @Override
    public void onUploadSucceed(FileInfo fileinfo)
    {
        // Success continues into updateHeadImage with the URL the library reports for the stored
        // file.
        presenter.updateHeadImage(fileinfo.url);
    }
}
