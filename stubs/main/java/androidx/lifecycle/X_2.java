package androidx.lifecycle;

/**
 * Stand-in for an AndroidX Lifecycle/SavedState owner type.
 */
public interface X_2 {
}
