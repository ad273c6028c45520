package app.remote.ui;

import kotlin.jvm.functions.Function1;

/**
 * Told by KeyboardVisibilityListener whether the soft keyboard is now shown.
 */
public interface SoundSwitchHandler extends Function1<Object, Object> {
    /**
     * Boxes the flag and hands it to invoke; the result is discarded.
     */
    default void onKeyboardToggled(Boolean shown) {
        invoke(shown);
    }
}
