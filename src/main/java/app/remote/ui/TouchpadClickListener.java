/*
 * Carries out the action of each touchpad-screen button, picked by the index fixed at
 * construction. Most cases follow one sequence: load the soundOn preference into SettingsCache if
 * it is not cached yet, play a quiet key tick through the shared SoundPool if sound is on and
 * loaded, vibrate, then send HID data. That data goes through MediaKeySender, through
 * ActivityHelper with the activity's keyboardReport, or through its mouseReport. Other cases skip
 * the sound, open SettingsActivity or close the screen. The Enter case also counts presses toward
 * a rate dialog, with the count kept in SharedPreferences.
 */
package app.remote.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import prefs.SettingsCache;

import alertparams.DialogParams;

import alerts.DialogBuilder;

import callbacks.RateCallback;

import kotlin.jvm.internal.Intrinsics;

import hid.MediaKeySender;

import hidreport.MouseReport;
import hidreport.ReportTask;

import input.ActivityHelper;

import prefs.PrefsReader;

import rate.RateDialogHelper;

import ratebuttons.RateButtonListener;

import sound.SoundIds;

import info.syviren.remotecontrol.R;
import info.syviren.remotecontrol.activities.SettingsActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

import java.util.Timer;

public final class TouchpadClickListener implements View.OnClickListener {

    /**
     * Supplies vibrate(), the app preferences, keyboardReport, mouseReport and alertDialog.
     * keyboardReport and mouseReport are assigned in TouchpadHidCallback's non-zero branch.
     */
    public final TouchpadActivity activity;
    /**
     * Values 0 to 20 each have their own case. Any other value, negative ones included, falls to
     * the default branch.
     */
    public final int index;

    public TouchpadClickListener(TouchpadActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TouchpadActivity activity = this.activity;

        switch (index) {

            case 0:
                // The sound preference is read once and cached in SettingsCache.soundOn; later changes to
                // "soundOn" are not seen here until that field is reset to null.
                if (SettingsCache.soundOn == null) {
                    // The default of true means a missing "soundOn" entry counts as sound enabled.
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                // Throws NullPointerException if the cache is still null, before the Boolean is
                // unboxed on the next line.
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                // The tick plays only when sound is on, SoundIds reports the key sound loaded and
                // a SoundPool exists. Otherwise the click goes on silently.
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        // SoundPool.play arguments are left and right volume 0.01, priority 1,
                        // loop 0 (play once) and rate 2.0. A rate of 2.0 is the top of SoundPool's
                        // 0.5 to 2.0 range, so the tick is very quiet and plays at double speed.
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                // In the sound cases the haptic pulse comes after the tick and before any report
                // is sent.
                activity.vibrate();
                // A two-byte report is sent, then at once an all-zero two-byte report, so the host
                // sees the value set and then cleared within one click.
                MediaKeySender.send(new byte[]{(byte) 36, (byte) 2});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            case 1:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                // This is the same tick, vibrate and send sequence as case 0, but with a different
                // report whose second byte is 0.
                MediaKeySender.send(new byte[]{(byte) 234, (byte) 0});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            case 2:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                // Sends the same report bytes as case 8. The two cases differ only in that this
                // one plays the key tick.
                MediaKeySender.send(new byte[]{(byte) 226, (byte) 0});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            case 3:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                // This is the same pattern again, with its own first report byte.
                MediaKeySender.send(new byte[]{(byte) 233, (byte) 0});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            case 4:
                activity.vibrate();
                // Cases 4 to 7 vibrate and pass the Android key code C, V, Z or Y to
                // ActivityHelper.sendShortcut with the activity's keyboardReport. They play no
                // sound.
                ActivityHelper.sendShortcut(activity.keyboardReport, KeyEvent.KEYCODE_C);
                return;

            case 5:
                activity.vibrate();
                ActivityHelper.sendShortcut(activity.keyboardReport, KeyEvent.KEYCODE_V);
                return;

            case 6:
                activity.vibrate();
                ActivityHelper.sendShortcut(activity.keyboardReport, KeyEvent.KEYCODE_Z);
                return;

            case 7:
                activity.vibrate();
                ActivityHelper.sendShortcut(activity.keyboardReport, KeyEvent.KEYCODE_Y);
                return;

            case 8:
                activity.vibrate();
                // Vibration only, with no tick, followed by the same report pair as case 2.
                MediaKeySender.send(new byte[]{(byte) 226, (byte) 0});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            case 9:
                activity.vibrate();
                // SettingsActivity opens on top, and this activity is not finished, so going back
                // returns to the touchpad.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;

            case 10:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                // Cases 10 to 13 send one arrow key, as an Android DPAD key code, through
                // ActivityHelper.sendKey after the tick and vibration.
                ActivityHelper.sendKey(activity.keyboardReport, KeyEvent.KEYCODE_DPAD_UP);
                return;

            case 11:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                ActivityHelper.sendKey(activity.keyboardReport, KeyEvent.KEYCODE_DPAD_DOWN);
                return;

            case 12:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                ActivityHelper.sendKey(activity.keyboardReport, KeyEvent.KEYCODE_DPAD_LEFT);
                return;

            case 13:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                ActivityHelper.sendKey(activity.keyboardReport, KeyEvent.KEYCODE_DPAD_RIGHT);
                return;

            case 14:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                ActivityHelper.sendKey(activity.keyboardReport, KeyEvent.KEYCODE_ENTER);
                // Besides sending Enter, this case runs the rate-prompt countdown; the prompt
                // logic does nothing once "neverShowAgain" is true.
                RateDialogHelper dialogHelper = new RateDialogHelper(activity, new RateCallback(3));
                // The helper's prefs field is cast to SharedPreferences, and that one object holds
                // every counter read and written below.
                SharedPreferences prefs = (SharedPreferences) dialogHelper.prefs;
                if (!prefs.getBoolean("neverShowAgain", false)) {
                    // originalCountDown is rewritten to 5 on every Enter press while the prompt is
                    // active. Nothing in this method reads it back.
                    prefs.edit().putInt("originalCountDown", 5).apply();
                    // showCount defaults to 5 when absent. With nothing stored, the first press
                    // computes 4 and stores it. The next presses store 3, 2 and 1, and the fifth
                    // computes 0.
                    int count = prefs.getInt("showCount", 5) - 1;
                    // The show branch does not write showCount. It stays at 1, so every later
                    // Enter press computes 0 and builds the dialog again while neverShowAgain
                    // stays false.
                    if (count <= 0) {
                        // The dialog_rate layout provides the title, the message and an empty
                        // rateButtons row. Both buttons are created in code and appended to that
                        // row.
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_rate, null);
                        TextView titleTextView = dialogView.findViewById(R.id.rateTitle);
                        TextView messageTextView = dialogView.findViewById(R.id.rateMessage);
                        LinearLayout buttonsContainer = dialogView.findViewById(R.id.rateButtons);
                        titleTextView.setText(activity.getString(R.string.rate_title));
                        messageTextView.setText(activity.getString(R.string.rate_message));
                        // dpToPx(64) gives the side of each square button, and dpToPx(8) gives its
                        // padding on all four sides.
                        int iconSize = dialogHelper.dpToPx(64);
                        ImageButton rateButton = new ImageButton(activity);
                        rateButton.setImageResource(R.drawable.ic_rate);
                        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                        // Equal weight 1.0 on both buttons makes them share the container's spare
                        // space evenly along its orientation.
                        rateParams.weight = 1.0f;
                        rateParams.gravity = Gravity.CENTER;
                        rateButton.setLayoutParams(rateParams);
                        rateButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        rateButton.setPadding(dialogHelper.dpToPx(8), dialogHelper.dpToPx(8), dialogHelper.dpToPx(8),
                                dialogHelper.dpToPx(8));
                        TypedValue ripple = new TypedValue();
                        // With resolveRefs true, the theme's selectableItemBackground resolves to
                        // a resource id. That id replaces the default ImageButton background with
                        // the theme's press feedback.
                        rateButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
                        rateButton.setBackgroundResource(ripple.resourceId);
                        // The rate button gets listener index 0 and the decline button gets 1.
                        // Both listeners hold the same dialogHelper.
                        rateButton.setOnClickListener(new RateButtonListener(dialogHelper, 0));
                        ImageButton noButton = new ImageButton(activity);
                        noButton.setImageResource(R.drawable.ic_rate_no);
                        LinearLayout.LayoutParams noParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                        noParams.weight = 1.0f;
                        noParams.gravity = Gravity.CENTER;
                        noButton.setLayoutParams(noParams);
                        noButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        noButton.setPadding(dialogHelper.dpToPx(8), dialogHelper.dpToPx(8), dialogHelper.dpToPx(8),
                                dialogHelper.dpToPx(8));
                        TypedValue rippleNo = new TypedValue();
                        noButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, rippleNo, true);
                        noButton.setBackgroundResource(rippleNo.resourceId);
                        noButton.setOnClickListener(new RateButtonListener(dialogHelper, 1));
                        // The rate button is added first, so it comes before the decline button in
                        // the row.
                        buttonsContainer.addView(rateButton);
                        buttonsContainer.addView(noButton);
                        DialogBuilder builder = new DialogBuilder(activity);
                        DialogParams params = (DialogParams) builder.params;
                        params.view = dialogView;
                        // Not cancelable, so back presses and outside touches do not close the
                        // dialog.
                        params.cancelable = false;
                        Dialog alertDialog = builder.create();
                        // The dialog is stored on dialogHelper before show(), so it can be reached
                        // through the helper both button listeners hold.
                        dialogHelper.dialog = alertDialog;
                        alertDialog.show();
                    } else {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // later, so the next press already reads the decremented count.
                        prefs.edit().putInt("showCount", count).apply();
                    }
                }
                return;

            case 15:
                activity.vibrate();
                // mouseReport is null until TouchpadHidCallback creates it. In that case only the
                // vibration and sound happen.
                MouseReport mouseReport = activity.mouseReport;
                if (mouseReport != null) {
                    byte[] buffer = (byte[]) mouseReport.buffer;
                    // ORs the value 2 into the first report byte, keeping any bits already set
                    // there, and the report is sent at once.
                    buffer[0] = (byte) (buffer[0] | 2);
                    mouseReport.send();
                    // A new java.util.Timer runs ReportTask(3, mouseReport) on its own thread
                    // about 50 ms later. Each click creates another Timer.
                    new Timer().schedule(new ReportTask(3, mouseReport), 50L);
                }
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                // Uses the click sound at volume 0.2 and normal rate 1.0, and is gated on
                // clickSoundReady rather than keySoundReady.
                if (SettingsCache.soundOn && SoundIds.clickSoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.clickSoundId, 0.2f, 0.2f, 1, 0, 1.0f);
                    }
                }
                return;

            case 16:
                // The activity's alertDialog is dismissed before finish(), so it is not left
                // showing over a window that is being torn down.
                Dialog dialog = activity.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.finish();
                return;

            case 17:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                // Cases 17 to 20 repeat case 1's sequence, each with its own first report byte and
                // a second byte of 0.
                MediaKeySender.send(new byte[]{(byte) 48, (byte) 0});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            case 18:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                MediaKeySender.send(new byte[]{(byte) 205, (byte) 0});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            case 19:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                MediaKeySender.send(new byte[]{(byte) 182, (byte) 0});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            case 20:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                MediaKeySender.send(new byte[]{(byte) 181, (byte) 0});
                MediaKeySender.send(new byte[]{0, 0});
                return;

            // Reached for any index above 20 or below 0. Like case 0, it sends a report whose
            // second byte is 2.
            default:
                if (SettingsCache.soundOn == null) {
                    SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                            "getSharedPreferences(...)", "soundOn", true);
                }
                Intrinsics.checkNotNull(SettingsCache.soundOn);
                if (SettingsCache.soundOn && SoundIds.keySoundReady) {
                    SoundPool pool = SoundIds.soundPool;
                    if (pool != null) {
                        pool.play(SoundIds.keySoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                activity.vibrate();
                MediaKeySender.send(new byte[]{(byte) 35, (byte) 2});
                MediaKeySender.send(new byte[]{0, 0});
                return;
        }
    }
}
