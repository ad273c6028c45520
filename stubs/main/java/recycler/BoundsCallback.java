package recycler;

import android.view.View;

/** Stand-in for AndroidX RecyclerView's ViewBoundsCheck.Callback: children and edges of a layout. */
public interface BoundsCallback {
    View getChildViewAt(int index);

    int getRightEdge(View view);

    int getLeftEdge(View view);

    int getItemCount();

    int getAvailableCount();
}
