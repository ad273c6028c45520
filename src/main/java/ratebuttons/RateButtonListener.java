/*
 * Handles a click on the rate dialog's buttons. The dialog is closed first. Index 0 marks the
 * prompt never to show again and opens the app's store page. Any other index resets the countdown
 * and hands the helper to the callback.
 */
package ratebuttons;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import rate.RateDialogHelper;

/**
 * The rate dialog's buttons. 0 rates: the prompt never shows again and the store page opens. 1
 * declines: the countdown starts over and the feedback dialog opens.
 */
public final class RateButtonListener implements View.OnClickListener {
    public final RateDialogHelper helper;
    public final int index;

    public RateButtonListener(RateDialogHelper helper, int index) {
        this.helper = helper;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before either branch, so no choice can leave the dialog up.
        helper.dialog.dismiss();
        SharedPreferences prefs = (SharedPreferences) helper.prefs;
        if (index == 0) {
            prefs.edit().putBoolean("neverShowAgain", true).apply();
            String packageName = helper.activity.getPackageName();
            try {
                // The market scheme opens the Play Store app.
                helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // If no activity can open the market link, the same page opens as a web link.
                helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            // The countdown restarts from the saved originalCountDown, or from 5 if none is saved.
            prefs.edit().putInt("showCount", prefs.getInt("originalCountDown", 5)).apply();
            helper.callback.onDeclined(helper);
        }
    }
}
