package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import core.WindowInsetsWrapper;

/** Stand-in for AndroidX CoordinatorLayout: a layout holding its last insets and whether it draws the status-bar area. */
public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsWrapper A_3;
    public boolean B;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
