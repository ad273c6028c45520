/*
 * Moves an on-screen cursor view with the finger. Every event goes first to the gesture listener.
 * Down and move then show the cursor with its bottom edge centred on the raw screen touch point,
 * and up and cancel hide it with GONE. Every event returns true, so the view itself never handles
 * it.
 */
package app.remote.ui;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.gesture.GestureTouchListener;

public final class DragTouchListener implements View.OnTouchListener {

    public final View cursorView;
    public final GestureTouchListener gestureDetector;

    public DragTouchListener(GestureTouchListener gestureDetector, View cursorView) {
        this.gestureDetector = gestureDetector;
        this.cursorView = cursorView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNull(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        View cursor = this.cursorView;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // getWidth() / 2 is integer division done before the float cast, so a
                // 41-pixel-wide cursor shifts left by 20, not 20.5. The full height is subtracted
                // so the cursor sits above the finger.
                cursor.setX(rawX - ((float) (cursor.getWidth() / 2)));
                cursor.setY(rawY - ((float) cursor.getHeight()));
                cursor.setVisibility(View.VISIBLE);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cursor.setVisibility(View.GONE);
                return true;

            default:
                // Consumes all other events, leaving the cursor as it is.
                return true;
        }
    }
}
