/*
 * Turns a billing response code into toast text and shows it. Callers post it to the UI thread
 * with runOnUiThread.
 */
package tasks;

import android.widget.Toast;

import info.syviren.remotecontrol.activities.SettingsActivity;

/**
 * Tells the user a billing result as a short toast; responseCode is a Play Billing response code.
 */
public final class ActivityRunnable implements Runnable {
    public final int responseCode;
    public final SettingsActivity activity;

    public ActivityRunnable(int responseCode, SettingsActivity activity) {
        this.responseCode = responseCode;
        this.activity = activity;
    }

    @Override
    public void run() {
        String text;
        // Codes 0, 1, 2 and 7 have their own text; e.g. code 7 gives "You already own this item."
        switch (this.responseCode) {
            case 0:
                text = "Thank you! Ads are removed.";
                break;
            case 1:
                text = "Purchase cancelled.";
                break;
            case 2:
                text = "Google Play or the product is not available right now. Try again later.";
                break;
            case 7:
                text = "You already own this item.";
                break;
            default:
                // Any other code is shown as a number; e.g. code 3 gives "Purchase failed (code
                // 3)."
                text = "Purchase failed (code " + this.responseCode + ").";
                break;
        }
        Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
    }
}
