package tasks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for a view, with the given InputMethodManager show flags (2: forced).
 */
public final class InputMethodRunnable implements Runnable {
    public final int flags;
    public final InputMethodManager manager;
    public final View view;

    public InputMethodRunnable(int flags, InputMethodManager manager, View view) {
        this.flags = flags;
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void run() {
        // The result is dropped: if the view cannot take input now, no keyboard shows and nothing
        // reports it.
        manager.showSoftInput(view, flags);
    }
}
