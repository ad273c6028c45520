/*
 * Startup screen that decides where the app goes next. If the "premiumOn" flag in the "AppPrefs"
 * preferences is true, it opens StartScreenActivity and finishes at once. Otherwise it passes
 * itself and a StartupRedirector to SoundIds.launch, which decides what happens next.
 */
package info.syviren.remotecontrol.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import appcompat.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import info.syviren.remotecontrol.R;

import sound.SoundIds;

import app.remote.ui.StartupRedirector;

public final class LoadingActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_loading);
        SharedPreferences preferences = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        if (preferences.getBoolean("premiumOn", false)) {
            this.startActivity(new Intent(this, StartScreenActivity.class));
            // Finishing removes this screen from the back stack, so pressing back on the start
            // screen does not return here.
            this.finish();
        } else {
            SoundIds.launch(this, new StartupRedirector(this));
        }
    }
}
