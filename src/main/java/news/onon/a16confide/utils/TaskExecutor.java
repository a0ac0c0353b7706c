/*
 * A lazily created, process-wide singleton that wraps one single-thread executor, so submitted
 * tasks run one at a time in submission order off the caller's thread. Because getInstance is
 * synchronized, concurrent first calls cannot create two instances.
 */
package news.onon.a16confide.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器（单线程，任务按提交顺序执行）
 */
public class TaskExecutor {

    private static TaskExecutor instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
