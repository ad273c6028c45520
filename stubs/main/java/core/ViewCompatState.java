package core;

import java.util.WeakHashMap;

/** Stand-in for AndroidX Core's ViewCompat static state: the per-view map. */
public final class ViewCompatState {
    public static WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatState() {
    }
}
