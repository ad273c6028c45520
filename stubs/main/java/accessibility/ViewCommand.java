package accessibility;

import android.view.View;

/** Stand-in for AndroidX Core's AccessibilityViewCommand: the dismiss action performed on a view. */
public interface ViewCommand {
    boolean swipeDismiss(View view);
}
