package recycler;

import android.view.View;

/** Stand-in for AndroidX RecyclerView.LayoutManager: its width, children and paddings. */
public abstract class LayoutHelper {
    public int width;

    public abstract View childAt(int index);

    public abstract int getStartPadding();

    public abstract int getEndPadding();
}
