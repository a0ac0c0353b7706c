/*
 * Receives file-upload callbacks. Success passes the uploaded file's url to publishLive, and
 * failure posts PublishRecordUploadFailRunnable to restore the UI. Progress is ignored and state
 * changes are only logged.
 */
package news.onon.a16confide.activity;

import com.tencent.upload.task.ITask.TaskState;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import news.onon.a16confide.utils.DebugLog;

class PublishRecordUploadListener implements IUploadTaskListener {

    final PublishRecordActivity activity;

    PublishRecordUploadListener(PublishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadSucceed(FileInfo result) {
        // uploading becomes true on both success and failure. PublishRecordClickListener reads it
        // to choose between cancelling the upload task and cancelling the activity's Volley
        // requests.
        activity.uploading = true;
        activity.publishLive(result.url);
    }

    @Override
    public void onUploadFailed(int errorCode, String msg) {
        activity.uploading = true;
        activity.startButton.post(new PublishRecordUploadFailRunnable(this));
    }

    @Override
    public void onUploadProgress(long totalSize, long sendSize) {
    }

    @Override
    public void onUploadStateChange(TaskState state){
        DebugLog.logDebug("onUploadStateChange---");
    }
}
