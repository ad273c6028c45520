package app.remote.ui;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.material.chip.Chip;

import info.syviren.remotecontrol.activities.SettingsActivity;

/**
 * kind selects the stored switch (0 soundOn, 1 keepScreenOn, 2 vibrationOn). Kinds 0–2 need a
 * SettingsActivity host. Any other kind needs a Chip host and forwards to the chip's listener v,
 * if one is set.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final KeyEvent.Callback host;

    public SettingsCheckListener(final KeyEvent.Callback host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.kind) {
            case 0: {
                final int initFlag = SettingsActivity.INIT_FLAG;
                final SharedPreferences sharedPreferences = ((SettingsActivity)this.host).getSharedPreferences("AppPrefs", 0);
                // apply() writes to disk in the background. m0_2.a gets the new value at once,
                // without waiting for the write.
                sharedPreferences.edit().putBoolean("soundOn", isChecked).apply();
                m0_2.a = isChecked;
                return;
            }
            case 2: {
                final int initFlag = SettingsActivity.INIT_FLAG;
                final SharedPreferences sharedPreferences2 = ((SettingsActivity)this.host).getSharedPreferences("AppPrefs", 0);
                sharedPreferences2.edit().putBoolean("vibrationOn", isChecked).apply();
                m0_2.b = isChecked;
                return;
            }
            case 1: {
                final int initFlag = SettingsActivity.INIT_FLAG;
                final SettingsActivity settingsActivity = (SettingsActivity)this.host;
                final SharedPreferences sharedPreferences3 = settingsActivity.getSharedPreferences("AppPrefs", 0);
                sharedPreferences3.edit().putBoolean("keepScreenOn", isChecked).apply();
                // 128 is FLAG_KEEP_SCREEN_ON
                if (isChecked) {
                    settingsActivity.getWindow().addFlags(128);
                }
                else {
                    settingsActivity.getWindow().clearFlags(128);
                }
                return;
            }
            default: {
                final Chip chip = (com.google.android.material.chip.Chip)this.host;
                final CompoundButton.OnCheckedChangeListener v = chip.v;
                if (v != null) {
                    v.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
        }
    }
}
