package coordinator;

import android.view.ViewGroup;

/** Stand-in for AndroidX CoordinatorLayout.LayoutParams: a child's params with its behavior. */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
