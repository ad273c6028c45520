/*
 * Exposes a chip's close icon to accessibility services as a separate virtual child of the chip.
 * Virtual id 0 stands for the chip body and is always reported. Id 1 stands for the close icon and
 * is reported only when the icon is visible and has a click listener. When a node is filled in, id
 * 1 gets a spoken description, the icon's bounds, a click action and the chip's enabled state. Any
 * other id gets an empty description and empty bounds.
 */
package chip.support;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import info.syviren.remotecontrol.R;

import java.util.ArrayList;

import touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    /**
     * The first chip is the one whose icon state, text and bounds are read. The second is handed
     * to the base helper as its host view.
     */
    public ChipAccessibilityHelper(Chip chip2, Chip chip22) {
        super(chip22);
        this.chip = chip2;
    }

    @Override // touch.VirtualViewHelper
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        // Id 0 is added before any check, so the chip body is listed even when the chip has no
        // close icon.
        arrayList.add(0);
        Rect rect = Chip.EMPTY_BOUNDS;
        Chip chip2 = this.chip;
        if (chip2.hasCloseIcon()) {
            ChipContentDrawable chipDrawable = chip2.chipDrawable;
            // All three conditions must hold: a drawable that is present, an icon flagged visible,
            // and a close-icon click listener. Without a listener the icon would be announced but
            // clicking it would do nothing.
            if (chipDrawable != null && chipDrawable.closeIconVisible && chip2.onCloseIconClickListener != null) {
                arrayList.add(1);
            }
        }
    }

    @Override // touch.VirtualViewHelper
    public final void onPopulateNodeForVirtualView(int i, NodeInfo nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // Only id 1 is described here; id 0 and any unknown id are given blank data.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.EMPTY_BOUNDS);
            return;
        }
        Chip chip2 = this.chip;
        CharSequence closeIconContentDescription = chip2.getCloseIconContentDescription();
        // An explicit close-icon description takes priority. Otherwise one is built from the
        // chip's text.
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip2.getText();
            // A null or empty chip text is passed as "", and trim() removes the whitespace the
            // format string leaves around the missing text.
            accessibilityNodeInfo.setContentDescription(chip2.getContext().getString(R.string.mtrl_chip_close_icon_content_description, !TextUtils.isEmpty(text) ? text : "").trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.getCloseIconBounds(chip2));
        // Announces a click action on the close-icon node.
        nodeInfo.addAction(NodeAction.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip2.isEnabled());
    }
}
