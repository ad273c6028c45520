package executors;

import guards.SchedulerHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the data-transport background executor: enqueued tasks run in order on one daemon
 * thread.
 */
public class BackgroundExecutor implements SchedulerHolder {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "transport-background");
        thread.setDaemon(true);
        return thread;
    });

    public void enqueue(Runnable task) {
        worker.execute(task);
    }
}
