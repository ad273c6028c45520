package drawing;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's TextDrawableHelper: whether its text size must be measured again, and a
 * weak reference to the drawable it serves.
 */
public class ChipStateHolder {
    public boolean invalidated;
    public WeakReference<WeakCallback> callbackRef = new WeakReference<>(null);
}
