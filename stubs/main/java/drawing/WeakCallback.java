package drawing;

/**
 * Stand-in for Material's text-drawable delegate: what a text state holder reports font changes
 * to (a chip.support.ChipContentDrawable).
 */
public interface WeakCallback {
}
