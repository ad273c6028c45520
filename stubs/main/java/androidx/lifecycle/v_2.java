package androidx.lifecycle;

import state.StateObserver;

/**
 * Stand-in for AndroidX Lifecycle's LifecycleRegistry. Nothing in the app reacts to lifecycle
 * events, so it keeps no observers and dispatches nothing.
 */
public class v_2 {
    /** Handles a lifecycle event. */
    public void d(n_2 event) {
    }

    public void register(StateObserver observer) {
    }
}
