package work;

import executors.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * Stand-in for a WorkManager scheduler: posted work goes to its serial executor.
 */
public class WorkScheduler {
    public final Executor executor = new SerialExecutor();
}
