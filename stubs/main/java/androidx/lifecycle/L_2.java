package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's saved-state support; the stand-in owner keeps no saved state,
 * so there is nothing to enable.
 */
public final class L_2 {
    private L_2() {
    }

    public static void e(X_2 owner) {
    }
}
