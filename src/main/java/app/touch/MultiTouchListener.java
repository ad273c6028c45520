package app.touch;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Hands every touch event of the touchpad to each of its handlers in turn.
 */
public final class MultiTouchListener implements View.OnTouchListener {
    public final ArrayList<View.OnTouchListener> handlers = new ArrayList<>();

    public void addHandler(View.OnTouchListener handler) {
        handlers.add(handler);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every handler sees every event, in the order added. Their return values are ignored and
        // the event always counts as consumed.
        for (View.OnTouchListener handler : handlers) {
            handler.onTouch(view, event);
        }
        return true;
    }
}
