/*
 * Detects the soft keyboard opening or closing by comparing the window's visible height on each
 * layout pass with the height kept in the shared KeyboardState, then reports shown or hidden to
 * that state's listener.
 */
package app.remote.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import info.syviren.remotecontrol.activities.TouchpadActivity;
import state.KeyboardState;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TouchpadActivity activity;
    public final KeyboardState keyboardState;

    public KeyboardVisibilityListener(TouchpadActivity activity, KeyboardState keyboardState) {
        this.activity = activity;
        this.keyboardState = keyboardState;
    }

    @Override
    public final void onGlobalLayout() {
        View rootView = this.activity.getWindow().getDecorView();
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int currentHeight = visibleFrame.height();
        KeyboardState s = this.keyboardState;
        // Zero means no height is recorded yet, so the first pass only stores a baseline.
        int lastHeight = s.lastHeight;
        // A change of more than 15% of the window height means the soft keyboard opened or closed
        if (lastHeight != 0 && (double)Math.abs(lastHeight - currentHeight) > (double)rootView.getHeight() * 0.15D) {
            // A smaller visible frame means shown: with a 2000 px root the threshold is 300, so a
            // drop from 1800 to 1100 reports true.
            Boolean keyboardShown = currentHeight < s.lastHeight;
            SoundSwitchHandler handler = (SoundSwitchHandler) s.listener;
            handler.onKeyboardToggled(keyboardShown);
        }

        s.lastHeight = currentHeight;
    }
}
