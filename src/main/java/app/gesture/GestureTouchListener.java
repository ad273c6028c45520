/*
 * Turns touchpad motion events into scrolling and taps. Each event first updates the shared
 * GestureState. Two-finger movement then goes to the report sender as scroll distance. A lifted
 * finger is handed to the tap listener, whose TapHandler holds this object.
 */
package app.gesture;

import android.view.MotionEvent;

import app.input.GestureState;
import app.remote.ui.TouchpadTouchListener;
import app.touch.TouchpadReportSender;

import info.syviren.remotecontrol.activities.TouchpadActivity;

import taps.TapHandler;

/**
 * The touchpad's gesture detector: a short still touch is a tap (a click, through TapHandler and
 * the quick-tap window of TouchpadTouchListener); two fingers moving scroll.
 */
public final class GestureTouchListener {
    public final TouchpadActivity activity;
    public TouchpadReportSender reportSender;
    public final GestureState state = new GestureState();
    public final TouchpadTouchListener tapListener;
    private float lastScrollY;

    public GestureTouchListener(TouchpadActivity activity, TouchpadReportSender reportSender) {
        this.activity = activity;
        this.reportSender = reportSender;
        this.tapListener = new TouchpadTouchListener(1, new TapHandler(this));
    }

    public boolean onTouchEvent(MotionEvent event) {
        state.update(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Resets the scroll baseline to the second finger's height, so the first move does
                // not measure from the previous gesture's last position.
                lastScrollY = event.getY(1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    // Only the second pointer's travel counts. For example, a baseline of 300 and
                    // a move to 312 sends 12, and 312 then becomes the new baseline.
                    reportSender.scroll(event.getY(1) - lastScrollY);
                    lastScrollY = event.getY(1);
                }
                break;
            case MotionEvent.ACTION_UP:
                // GestureState has already recorded the up time above, so the tap listener can
                // judge the finished gesture; it gets no view.
                tapListener.onTouch(null, event);
                break;
            default:
                break;
        }
        return true;
    }
}
