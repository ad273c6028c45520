package app.input;

import android.view.MotionEvent;

/**
 * One touch gesture on the touchpad: where and when it began, whether the finger travelled, and
 * whether a second finger joined.
 */
public final class GestureState {
    /** Movement in pixels under which a touch still counts as a tap. */
    public static final float TAP_SLOP = 10f;
    /** Longest touch, in ms, that counts as a tap. */
    public static final long TAP_TIMEOUT = 250L;

    public float downX;
    public float downY;
    public long downTime;
    public long upTime;
    public boolean moved;
    public boolean multiTouch;

    public void update(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                // Flags are reset only at ACTION_DOWN, so they cover exactly one gesture.
                moved = false;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Any second finger rules the gesture out as a tap, even after it lifts.
                multiTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                upTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis beyond 10 px sets moved, and it stays set until the next
                // ACTION_DOWN. A finger that drifts back is still not a tap.
                if (Math.abs(event.getX() - downX) > TAP_SLOP || Math.abs(event.getY() - downY) > TAP_SLOP) {
                    moved = true;
                }
                break;
            default:
                break;
        }
    }

    /** True when the gesture that ended was a short, still, one-finger touch. */
    public boolean isTap() {
        // Example: down at 1000 ms and up at 1240 ms gives 240 <= 250, a tap if the finger stayed
        // still.
        return !moved && !multiTouch && upTime - downTime <= TAP_TIMEOUT;
    }
}
