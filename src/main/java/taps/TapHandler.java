package taps;

import app.gesture.GestureTouchListener;

/**
 * Clicks when a touch on the touchpad ends as a tap. TouchpadTouchListener keeps the time of the
 * last tap and whether this one came within 300 ms of it (a quick tap, as in a double click).
 */
public final class TapHandler {
    public final GestureTouchListener gestures;
    public long lastTapTime;
    public boolean quickTap;

    public TapHandler(GestureTouchListener gestures) {
        this.gestures = gestures;
    }

    public void handleTap() {
        // Nothing is sent unless the gesture state counts the touch as a tap; lastTapTime and
        // quickTap are not read here.
        if (gestures.state.isTap()) {
            gestures.reportSender.tap();
        }
    }
}
