/*
 * Help screen that shows a fixed layout under a toolbar with up navigation. The close button and
 * the system back action are handled by shared classes that pick their behaviour from an integer
 * code. Here ActivityClickListener gets code 1 and BackPressedCallback gets code 0, and both
 * receive this activity as their target.
 */
package info.syviren.remotecontrol.activities;

import actionbar.ActivityHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import appcompat.AppCompatActivity;

import click.ActivityClickListener;

import info.syviren.remotecontrol.R;

import ui.BackPressedCallback;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public final class HelpActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_help);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        // The support action bar may be null, for example when no toolbar was set, so up
        // navigation is enabled only when it exists.
        ActivityHelper activityHelperN = this.getSupportActionBar();
        if (activityHelperN != null) {
            activityHelperN.enableHomeAsUp();
        }
        ((ImageButton) this.findViewById(R.id.btnClose)).setOnClickListener(new ActivityClickListener(1, this));
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 0));
    }
}
