package core;

/**
 * Stand-in for AndroidX Core's WindowInsetsCompat: holds its implementation part; with no platform
 * insets behind it there is no top inset.
 */
public class WindowInsetsWrapper {
    public InsetsImpl impl;

    public int getTopInset() {
        return 0;
    }
}
