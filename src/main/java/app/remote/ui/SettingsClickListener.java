/*
 * Handles taps on the settings screen's buttons, all acting on the one SettingsActivity passed in.
 * Besides opening pages and sharing the app, one action is a hidden toggle that counts taps on the
 * activity's premiumTapCount field and flips a stored premium flag.
 */
package app.remote.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.F0_2;

import info.syviren.remotecontrol.R;
import info.syviren.remotecontrol.activities.HelpActivity;
import info.syviren.remotecontrol.activities.PrivacyPolicyActivity;
import info.syviren.remotecontrol.activities.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener
{
    /**
     * 0 opens a developer page, 1 the app's store page, 2 closes the screen, 3 opens help, 4
     * counts premium taps, 5 opens the privacy policy; any other value shares the app.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(final int action, final SettingsActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final SettingsActivity activity = this.activity;
        switch (this.action) {
            default: {
                // The store link is built from this app's package name and passed into the
                // share_text resource as its format argument.
                final String string = activity.getString(R.string.share_text, new Object[] { F0_2.l("https://play.google.com/store/apps/details?id=", activity.getPackageName()) });
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.share_subject));
                intent.putExtra("android.intent.extra.TEXT", string);
                try {
                    // The chooser lets the user pick the target app; if no app accepts a
                    // plain-text SEND, the ActivityNotFoundException is caught and a toast is
                    // shown instead.
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_chooser_title)));
                }
                catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, activity.getString(R.string.no_share_app), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 5: {
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                // break has the same effect as return here, because nothing follows the switch.
                break;
            }
            case 4: {
                // every 100 taps flips the stored premium flag
                ++activity.premiumTapCount;
                // Example: starting from a count of 0, the hundredth tap resets the count to 0 and
                // flips premiumOn from false to true; the next hundred taps flip it back.
                if (activity.premiumTapCount >= 100) {
                    activity.premiumTapCount = 0;
                    // A mode of 0 is Context.MODE_PRIVATE, so this reads the same AppPrefs file as
                    // the other settings.
                    final SharedPreferences sharedPreferences = activity.getSharedPreferences("AppPrefs", 0);
                    if (sharedPreferences.getBoolean("premiumOn", false)) {
                        Toast.makeText(activity, "You are NOT Premium!!", 0).show();
                        final SharedPreferences sharedPreferences2 = activity.getSharedPreferences("AppPrefs", 0);
                        sharedPreferences2.edit().putBoolean("premiumOn", false).apply();
                    }
                    else {
                        Toast.makeText(activity, "You are Premium!!", 0).show();
                        final SharedPreferences sharedPreferences3 = activity.getSharedPreferences("AppPrefs", 0);
                        sharedPreferences3.edit().putBoolean("premiumOn", true).apply();
                    }
                }
                return;
            }
            case 3: {
                activity.startActivity(new Intent(activity, HelpActivity.class));
                return;
            }
            case 2: {
                activity.finish();
                return;
            }
            case 1: {
                try {
                    // The market: URI needs an installed store app; without one, the
                    // ActivityNotFoundException falls back to the same listing over https in a
                    // browser.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                }
                catch (ActivityNotFoundException ex2) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                return;
            }
            case 0: {
                // Opens the developer's store listing in whatever app handles a VIEW intent for
                // that https address.
                final Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example Developer"));
                activity.startActivity(intent2);
                return;
            }
        }
    }
}
