package state;

/**
 * What the touchpad knows about the soft keyboard: the last visible window height, the listener
 * told when the keyboard opens or closes, and the layout listener that measures it.
 */
public final class KeyboardState {
    /**
     * Starts at 0, so the first measured height always differs from it.
     */
    public int lastHeight;
    public Object listener;
    public Object visibilityListener;
}
