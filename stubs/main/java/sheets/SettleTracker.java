package sheets;

import ads.DispatchRunnable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Stand-in for Material's sheet settle runnable: settle() records the target state and posts
 * DispatchRunnable 13 on the main thread unless one is already pending.
 */
public class SettleTracker {
    public SideSheetBehavior behavior;
    public boolean pending;
    public int targetState;

    public void settle(int state) {
        targetState = state;
        if (!pending) {
            pending = true;
            // Material uses postOnAnimation on the view instead.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(13, this));
        }
    }
}
