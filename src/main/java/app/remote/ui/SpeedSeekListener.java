/*
 * Reacts to the two speed bars on the settings screen: kind 0 sets the mouse speed and any other
 * kind sets the scroll step. Each change maps the bar position to a Priority, stores its name in
 * AppPrefs, then writes the matching number into a static field on InputSender so input code picks
 * it up without reading preferences. The touch-tracking callbacks do nothing for either kind.
 */
package app.remote.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import info.syviren.remotecontrol.activities.SettingsActivity;

import ads.Priority;
import kotlin.NoWhenBranchMatchedException;
import app.input.InputSender;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final int kind;
    public final SettingsActivity activity;

    public SpeedSeekListener(final int kind, final SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void onBarDragEnded(final SeekBar seekBar) {
    }

    private final void onBarDragStarted(final SeekBar seekBar) {
    }

    private final void onBarSettled(final SeekBar seekBar) {
    }

    private final void onBarTap(final SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        switch (this.kind) {
            case 0: {
                Priority priority;
                // Position 0 gives LOW, position 2 gives HIGH, and every other position, 1
                // included, gives NORMAL.
                if (n != 0) {
                    priority = Priority.NORMAL;
                    if (n == 2) {
                        priority = Priority.HIGH;
                    }
                }
                else {
                    priority = Priority.LOW;
                }
                final SharedPreferences sharedPreferences = this.activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("mouseSpeed", priority.name()).apply();
                float f;
                // The switch is on ordinal(), so the values follow Priority's declaration order. A
                // constant beyond the third throws NoWhenBranchMatchedException.
                switch (priority.ordinal()) {
                    case 0:
                        f = 0.5f;
                        break;
                    case 1:
                        f = 1.0f;
                        break;
                    case 2:
                        f = 2.0f;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // keep the multiplier within [0.1, 5.0]
                if (f < 0.1f) {
                    f = 0.1f;
                }
                else if (f > 5.0f) {
                    f = 5.0f;
                }
                // f follows the ordinal, not the name: ordinal 0 gives 0.5, 1 gives 1.0 and 2
                // gives 2.0. All three already lie inside the clamp range, so the clamp leaves
                // them unchanged.
                InputSender.mouseSpeed = f;
                return;
            }
            default: {
                Priority priority;
                if (n != 0) {
                    priority = Priority.NORMAL;
                    if (n == 2) {
                        priority = Priority.HIGH;
                    }
                }
                else {
                    priority = Priority.LOW;
                }
                final SharedPreferences sharedPreferences = this.activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                // The scroll setting is stored under scrollSpeed, apart from mouseSpeed, in the
                // same AppPrefs file.
                sharedPreferences.edit().putString("scrollSpeed", priority.name()).apply();
                int step;
                // The step runs the opposite way to the mouse factor: ordinal 0 gives 8, 1 gives 6
                // and 2 gives 4, so a higher ordinal gives a smaller step.
                switch (priority.ordinal()) {
                    case 0:
                        step = 8;
                        break;
                    case 1:
                        step = 6;
                        break;
                    case 2:
                        step = 4;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                InputSender.scrollStep = step;
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        final int kind = this.kind;
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        final int kind = this.kind;
    }
}
