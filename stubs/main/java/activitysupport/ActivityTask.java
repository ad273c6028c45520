package activitysupport;

/**
 * Stand-in for an AndroidX activity task posted to the main thread; it has no work of its own here.
 */
public class ActivityTask {
    public static void runTask(ActivityTask task) {
    }
}
