/*
 * Forwards the progress and result of one upload task to the UploadPresenter's listener, choosing
 * first-file or second-file callbacks by uploadType. Progress is forwarded for every type, and
 * state changes are only logged. A failure also posts an UploadFailureTask to the presenter's
 * handler to show the toast.
 */
package news.onon.a16confide.Presenter;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import news.onon.a16confide.utils.DebugLog;

class UploadTaskListener implements IUploadTaskListener {
    final UploadPresenter presenter;
    // 0 or 1, selects which callback of the listener is notified
    final int uploadType;

    UploadTaskListener(UploadPresenter presenter, int i) {
        this.presenter = presenter;
        this.uploadType = i;
    }

    @Override
    public void onUploadProgress(long curValue, long maxValue) {
        this.presenter.listener.onUploadProgress(curValue, maxValue);
    }

    @Override
    public void onUploadStateChange(ITask.TaskState state) {
        DebugLog.logVerbose("onUploadStateChange---");
    }

    @Override
    public void onUploadFailed(int errorCode, String msg) {
        DebugLog.logVerbose("onUploadStateChange---" + errorCode + msg);
        // Any other uploadType calls no failure callback, but the toast below is still posted.
        if (this.uploadType == 0) {
            this.presenter.listener.onFirstFileUploadFailed();
        } else if (this.uploadType == 1) {
            this.presenter.listener.onSecondFileUploadFailed();
        }
        // Only the toast goes through the handler; the listener callbacks above run on the thread
        // that reports the failure.
        this.presenter.handler.post(new UploadFailureTask(this));
    }

    @Override
    public void onUploadSucceed(FileInfo fileInfo) {
        DebugLog.logVerbose(this.presenter.tag + Thread.currentThread().getName());
        if (this.uploadType == 0) {
            // The uploaded file's url is the only FileInfo field passed on.
            this.presenter.listener.onFirstFileUploaded(fileInfo.url);
        } else if (this.uploadType == 1) {
            this.presenter.listener.onSecondFileUploaded(fileInfo.url);
        }
    }
}
