package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stand-in for AndroidX core's AccessibilityNodeInfoCompat: wraps a platform node in info.
 */
public class NodeInfo {
    public AccessibilityNodeInfo info;

    public void addAction(NodeAction action) {
        info.addAction(action.action);
    }
}
