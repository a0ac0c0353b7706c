// Stand-in for the Tencent cloud upload SDK (com.tencent.upload.task): an upload that UploadManager runs.
package com.tencent.upload.task;

public abstract class ITask implements Runnable {
    public enum TaskState {
        WAITING, SENDING, SUCCEED, FAILED, PAUSE, CANCEL
    }

    /** Does the upload on the calling (background) thread and reports to the task's listener. */
    @Override
    public abstract void run();
}
