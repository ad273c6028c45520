/*
 * Turns the radio button chosen on the settings screen into a DeviceMode. It stores the mode's
 * name under keyboardMode in the private AppPrefs file and mirrors it into SettingsCache, so
 * readers get the mode without loading preferences.
 */
package app.remote.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import prefs.SettingsCache;

import info.syviren.remotecontrol.R;
import info.syviren.remotecontrol.activities.SettingsActivity;

import ads.DeviceMode;

public final class KeyboardModeListener implements RadioGroup.OnCheckedChangeListener
{
    public final SettingsActivity activity;

    public KeyboardModeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        // unknown button ids fall back to AUTO
        DeviceMode deviceMode;
        // Mapping: the auto button gives AUTO, the mobile button gives SMART_TV and the tablet
        // button gives COMPUTER.
        if (n != R.id.radioButtonAuto) {
            if (n != R.id.radioButtonMobile) {
                deviceMode = DeviceMode.AUTO;
                if (n == R.id.radioButtonTablet) {
                    deviceMode = DeviceMode.COMPUTER;
                }
            }
            else {
                deviceMode = DeviceMode.SMART_TV;
            }
        }
        else {
            deviceMode = DeviceMode.AUTO;
        }
        final SettingsActivity activity = this.activity;
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        // apply() writes in the background, and the cache field is set straight after without
        // waiting for the disk write.
        sharedPreferences.edit().putString("keyboardMode", deviceMode.name()).apply();
        SettingsCache.deviceMode = deviceMode;
    }
}
