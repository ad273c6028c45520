package touch;

import android.view.View;

import accessibility.NodeInfo;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX customview's ExploreByTouchHelper: what a subclass answers for the virtual
 * views inside its host view.
 */
public abstract class VirtualViewHelper {
    public VirtualViewHelper(View host) {
    }

    protected abstract void getVisibleVirtualViews(ArrayList<Integer> virtualViewIds);

    protected abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo node);
}
