package ui;

import android.app.Activity;

/**
 * Back on the help (kind 0), privacy (1) and settings (2) screens: closes the screen.
 */
public final class BackPressedCallback {
    public final Activity activity;
    public final int kind;
    public boolean enabled = true;

    public BackPressedCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Every kind ends the same way; enabled is not checked here.
     */
    public void handleOnBackPressed() {
        activity.finish();
    }
}
