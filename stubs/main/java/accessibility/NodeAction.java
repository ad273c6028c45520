/*
 * Holds only the click action, unlike AndroidX's many constants.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stand-in for AndroidX core's AccessibilityActionCompat: a platform accessibility action.
 */
public final class NodeAction {
    public static final NodeAction ACTION_CLICK =
            new NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);

    final AccessibilityNodeInfo.AccessibilityAction action;

    private NodeAction(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }
}
