package rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import callbacks.RateCallback;

/**
 * The rate prompt's state: its preferences ("neverShowAgain", "showCount", "originalCountDown"),
 * the dialog while it shows, and what to do when the user declines.
 */
public final class RateDialogHelper {
    public final Activity activity;
    public final RateCallback callback;
    /**
     * Typed Object; RateButtonListener casts it back to SharedPreferences.
     */
    public final Object prefs;
    /**
     * Must be set before a button is clicked: RateButtonListener dismisses it first.
     */
    public Dialog dialog;

    public RateDialogHelper(Activity activity, RateCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.prefs = activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public int dpToPx(int dp) {
        // Rounded to the nearest pixel, e.g. 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
