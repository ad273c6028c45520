package activitysupport;

/**
 * Stand-in for AndroidX activity's one-shot runner: holds the runnable still to run once.
 */
public class OneShotRunner {
    public Runnable pending;
}
