package core;

import android.view.View;

/** Stand-in for AndroidX Core's OnApplyWindowInsetsListener: insets handed to a view. */
public interface InsetsListener {
    WindowInsetsWrapper applyWindowInsets(View v, WindowInsetsWrapper insets);
}
