package tasks;

/**
 * Stand-in for a WorkManager task posted to a scheduler's serial executor. The stand-in scheduler
 * holds no work, so running it does nothing.
 */
public final class TaskRunnable implements Runnable {
    public TaskRunnable(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
