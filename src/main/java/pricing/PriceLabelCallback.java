package pricing;

import android.widget.TextView;

import app.remote.ui.DeferredTask;

import common.ParamsBuilder;

import info.syviren.remotecontrol.activities.SettingsActivity;

/**
 * Shows the remove-ads price on its label: first holds the SettingsActivity, second the TextView.
 * Run on the UI thread, it puts price on the label.
 */
public final class PriceLabelCallback extends ParamsBuilder implements Runnable {
    public String price;

    /**
     * kind goes to ParamsBuilder; first and second are set right after, as run and report expect
     * them.
     */
    public PriceLabelCallback(SettingsActivity activity, TextView priceText, int kind, boolean priceShown) {
        super(kind);
        this.first = activity;
        this.second = priceText;
    }

    public void showPrice(String formattedPrice) {
        // Stored before posting, so run sees it; two calls before run both show the later price.
        this.price = formattedPrice;
        ((SettingsActivity) this.first).runOnUiThread(this);
    }

    /**
     * Billing is not available: the label is cleared and the user told so. message is what went
     * wrong.
     */
    public void report(String message) {
        SettingsActivity activity = (SettingsActivity) this.first;
        // The label is changed only on the UI thread, here through DeferredTask.
        activity.runOnUiThread(new DeferredTask(this, this.second, activity, 0));
    }

    @Override
    public void run() {
        ((TextView) this.second).setText(this.price);
    }
}
