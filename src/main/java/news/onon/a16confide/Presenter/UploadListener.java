/*
 * Receives callbacks from an upload task for SettingPresenter and forwards them to the presenter's
 * reportActionView: progress as uploaded and total counts, success as the file's URL, and failure
 * as a plain notice.
 */
package news.onon.a16confide.Presenter;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

/**
 * Every view update checks reportActionView for null, since the upload may finish when no view is attached.
 */
class UploadListener implements IUploadTaskListener {

    final SettingPresenter presenter;

    UploadListener(SettingPresenter settingPresenter) {
        presenter = settingPresenter;
    }

    @Override
    public void onUploadFailed(int errorCode, String errorMsg) {
        // The failure toast is shown even with no view attached, since it needs only the context.
        if (presenter.reportActionView != null)
            presenter.reportActionView.onUploadFailed();
        ToastUtils.showToast(presenter.context, "图片上传失败");
    }

    @Override
    public void onUploadProgress(long uploaded, long total) {
        if (presenter.reportActionView != null)
            presenter.reportActionView.showUploadProgress(uploaded, total);
    }

    @Override
    public void onUploadStateChange(ITask.TaskState taskstate) {
        // State changes are only logged; no view sees them.
        DebugLog.logDebug("onUploadStateChange---");
    }

    @Override
    public void onUploadSucceed(FileInfo fileinfo) {
        DebugLog.logDebug((new StringBuilder()).append("fileInfo").append(fileinfo).toString());
        if (presenter.reportActionView != null)
            presenter.reportActionView.showUploadResult(fileinfo.url);
    }
}
