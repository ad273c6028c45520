package core;

/**
 * Stand-in for AndroidX Core's WindowInsetsCompat implementation part: the plain base with no
 * platform insets behind it, so nothing is consumed.
 */
public class InsetsImpl {
    public boolean isConsumed() {
        return false;
    }
}
