package app.remote.ui;

import functions.Callback1;

/**
 * Told by KeyboardVisibilityListener whether the soft keyboard is now shown.
 */
public interface SoundSwitchHandler extends Callback1 {
    default void onKeyboardToggled(Boolean shown) {
        invoke(shown);
    }
}
