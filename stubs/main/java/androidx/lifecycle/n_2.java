package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's Lifecycle.Event: the events the app dispatches.
 */
public enum n_2 {
    ON_PAUSE,
    ON_STOP
}
