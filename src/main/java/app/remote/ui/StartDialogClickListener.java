/*
 * Handles the buttons of start-screen dialogs, by kind. Kind 0 opens this app's system details
 * page and kind 1 records that the first run is over and resumes startup. Kind 2 closes the start
 * screen, and any other kind opens Bluetooth settings. The two settings branches also set
 * openedAppSettings or openedBluetoothSettings on the activity as they leave.
 */
package app.remote.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import info.syviren.remotecontrol.activities.StartScreenActivity;

public final class StartDialogClickListener implements View.OnClickListener
{
    public final int kind;
    public final Dialog dialog;
    public final StartScreenActivity activity;

    /**
     * The two constructors take the same values in a different argument order and store them the
     * same way.
     */
    public StartDialogClickListener(final StartScreenActivity activity, final Dialog dialog, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    public StartDialogClickListener(final Dialog dialog, final StartScreenActivity activity, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final Dialog dialog = this.dialog;
                final Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                // Here the flag is set before startActivity, while kind 0 sets it after; in both
                // cases it is set before this click handler returns.
                this.activity.openedBluetoothSettings = true;
                this.activity.startActivity(intent);
                dialog.dismiss();
                return;
            }
            case 2: {
                this.dialog.dismiss();
                this.activity.finish();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                final StartScreenActivity activity = this.activity;
                // firstRun is stored as false before continueStartup is called.
                final SharedPreferences sharedPreferences = activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("firstRun", false).apply();
                this.activity.continueStartup();
                return;
            }
            case 0: {
                final Dialog dialog2 = this.dialog;
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI names this app, so the settings page opened is this app's own
                // details page.
                intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                this.activity.startActivity(intent);
                this.activity.openedAppSettings = true;
                dialog2.dismiss();
                return;
            }
        }
    }
}
