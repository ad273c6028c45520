/*
 * Receives the billing flow's result. The settings screen is reached through the holder's price
 * callback. An error is shown as a toast; an OK result with a premium_version purchase saves
 * premiumOn and shows the thank-you toast.
 */
package unnamed;

import android.content.Context;

import billing.BillingOutcome;
import billing.PurchasesCallback;

import common.ParamsBuilder;

import info.syviren.remotecontrol.activities.SettingsActivity;

import java.util.List;

import purchase.Purchase;

import store.BillingHolder;

import tasks.ActivityRunnable;

/**
 * The outcome of the remove-ads billing flow: a premium_version purchase turns premium on; any
 * other response code is shown to the user.
 */
public final class PurchasesUpdatedListener implements PurchasesCallback {
    public final BillingHolder holder;

    public PurchasesUpdatedListener(BillingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome result, List<Purchase> purchases) {
        // The holder's callback is the PriceLabelCallback, whose first field was set to the
        // SettingsActivity in its constructor.
        SettingsActivity settingsActivity = (SettingsActivity) ((ParamsBuilder) this.holder.callbackHolder).first;
        int responseCode = result.responseCode;
        // E.g. code 1 shows "Purchase cancelled." and nothing is saved.
        if (responseCode != 0) {
            settingsActivity.runOnUiThread(new ActivityRunnable(responseCode, settingsActivity));
            return;
        }
        // OK with no premium_version purchase changes nothing.
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.products.contains("premium_version")) {
                // premiumOn is saved before the toast, so the purchase is kept even if the screen
                // goes away.
                settingsActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("premiumOn", true).apply();
                // Code 0 is passed so the toast reads "Thank you! Ads are removed."
                settingsActivity.runOnUiThread(new ActivityRunnable(0, settingsActivity));
                // Returning after the first match keeps several matching purchases from showing
                // several toasts.
                return;
            }
        }
    }
}
