package guards;

/**
 * Stand-in for the data-transport scheduler's executor type (an executors.BackgroundExecutor).
 */
public interface SchedulerHolder {
}
