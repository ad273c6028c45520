/*
 * Runs one start-screen action per clicked view, chosen by the index fixed at construction. It
 * opens one of this app's screens with an explicit Intent, opens the system Bluetooth settings, or
 * finishes the start screen.
 */
package app.remote.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import info.syviren.remotecontrol.activities.HelpActivity;
import info.syviren.remotecontrol.activities.PrivacyPolicyActivity;
import info.syviren.remotecontrol.activities.SettingsActivity;
import info.syviren.remotecontrol.activities.StartScreenActivity;

public final class StartScreenClickListener implements View.OnClickListener {

    public final StartScreenActivity activity;
    public final int index;         // 0: Settings, 1: Privacy Policy, 2: Exit, 3: Bluetooth, otherwise: Help

    public StartScreenClickListener(StartScreenActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StartScreenActivity activity = this.activity;

        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;

            case 1:
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                return;

            case 2:
                activity.finish();
                return;

            case 3:
                // This is an implicit Intent resolved by the system. startActivity throws
                // ActivityNotFoundException if no installed activity handles
                // ACTION_BLUETOOTH_SETTINGS.
                activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                return;

            // Any index outside 0 to 3, negative values included, opens HelpActivity.
            default:
                activity.startActivity(new Intent(activity, HelpActivity.class));
                return;
        }
    }
}
