package actionbar;

import android.app.ActionBar;

/**
 * Stand-in for AndroidX's support ActionBar, wrapping the platform action bar of a Toolbar.
 */
public final class ActivityHelper {
    public final ActionBar actionBar;

    public ActivityHelper(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the Up arrow (setDisplayHomeAsUpEnabled(true)). */
    public void enableHomeAsUp() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
