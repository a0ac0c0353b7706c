// Stand-in for the Tencent cloud upload SDK (com.tencent.upload): runs upload tasks on background
// threads. The tasks put the files to the backend stand-in (see FileUploadTask).
package com.tencent.upload;

import android.content.Context;

import com.tencent.upload.task.ITask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class UploadManager {
    private static final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "upload");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** The arguments are not needed here: each task carries what it uploads and where. */
    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
    }

    public boolean upload(ITask task) {
        if (task == null) {
            return false;
        }
        executor.execute(task);
        return true;
    }
}
