/*
 * Routes switch changes on the settings screen, by kind, into stored preferences. Kind 0 stores
 * soundOn and kind 2 stores vibrationOn, and both also update SettingsCache; kind 1 stores
 * keepScreenOn and applies it to the window at once. Any other kind forwards the change to a
 * listener held by a Chip host, so host must be a SettingsActivity for kinds 0 to 2 and a Chip
 * otherwise.
 */
package app.remote.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.CompoundButton;

import prefs.SettingsCache;
import com.google.android.material.chip.Chip;

import info.syviren.remotecontrol.activities.SettingsActivity;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both Activity and View implement, so one field can hold
     * either kind of host.
     */
    public final KeyEvent.Callback host;

    public SettingsCheckListener(final KeyEvent.Callback host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.kind) {
            case 0: {
                final SharedPreferences sharedPreferences = ((SettingsActivity)this.host).getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                // apply() writes to disk in the background. SettingsCache.soundOn gets the new value at once,
                // without waiting for the write.
                sharedPreferences.edit().putBoolean("soundOn", isChecked).apply();
                SettingsCache.soundOn = isChecked;
                return;
            }
            case 2: {
                final SharedPreferences sharedPreferences = ((SettingsActivity)this.host).getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("vibrationOn", isChecked).apply();
                SettingsCache.vibrationOn = isChecked;
                return;
            }
            case 1: {
                final SettingsActivity settingsActivity = (SettingsActivity)this.host;
                final SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("keepScreenOn", isChecked).apply();
                // Unlike sound and vibration, keepScreenOn gets no SettingsCache field here; the
                // flag is applied only to this activity's window.
                if (isChecked) {
                    settingsActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                else {
                    settingsActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                return;
            }
            default: {
                final Chip chip = (com.google.android.material.chip.Chip)this.host;
                final CompoundButton.OnCheckedChangeListener v = chip.v;
                // A null v means the Chip has no listener set, and the change is dropped.
                if (v != null) {
                    v.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
        }
    }
}
