/*
 * Turns touches into mouse-button reports or tap handling, with the branch set by the index given
 * at construction. For index 0 the view acts as a held button. Press sets the left-button bit in
 * the activity's mouseReport and sends it, release clears it and sends it, and both play the click
 * sound. Any other index passes finger-up events to a TapHandler, first recording whether the
 * previous release fell within 300 ms.
 */
package app.remote.ui;

import android.content.Context;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import prefs.SettingsCache;

import kotlin.jvm.internal.Intrinsics;

import hidreport.MouseReport;

import input.ActivityHelper;

import prefs.PrefsReader;

import sound.SoundIds;

import taps.TapHandler;

import info.syviren.remotecontrol.activities.TouchpadActivity;

public final class TouchpadTouchListener implements View.OnTouchListener {

    public final int index;
    public final Object data;          // index 0: TouchpadActivity, otherwise: TapHandler

    public TouchpadTouchListener(int index, Object data) {
        this.index = index;
        this.data = data;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (index) {

            case 0:
                // The cast throws ClassCastException if index 0 was paired with anything other
                // than the activity.
                TouchpadActivity activity = (TouchpadActivity) data;
                // Only DOWN and UP act. Move and other actions leave the report untouched, so
                // holding the view holds the button on the host.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Vibration happens on press only, not on release.
                    activity.vibrate();
                    MouseReport touchpadBtnReport = activity.mouseReport;
                    if (touchpadBtnReport != null) {
                        // Skipped while mouseReport is still null, but the click sound below still
                        // plays.
                        ActivityHelper.setLeftButton((byte[]) touchpadBtnReport.buffer, true);
                        touchpadBtnReport.send();
                    }
                    if (SettingsCache.soundOn == null) {
                        SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                                "getSharedPreferences(...)", "soundOn", true);
                    }
                    Intrinsics.checkNotNull(SettingsCache.soundOn);
                    if (SettingsCache.soundOn && SoundIds.clickSoundReady) {
                        SoundPool pool = SoundIds.soundPool;
                        if (pool != null) {
                            pool.play(SoundIds.clickSoundId, 0.2f, 0.2f, 1, 0, 1.0f);
                        }
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    MouseReport touchpadBtnReport = activity.mouseReport;
                    if (touchpadBtnReport != null) {
                        ActivityHelper.setLeftButton((byte[]) touchpadBtnReport.buffer, false);
                        touchpadBtnReport.send();
                    }
                    if (SettingsCache.soundOn == null) {
                        SettingsCache.soundOn = PrefsReader.readBoolean(activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE),
                                "getSharedPreferences(...)", "soundOn", true);
                    }
                    Intrinsics.checkNotNull(SettingsCache.soundOn);
                    if (SettingsCache.soundOn && SoundIds.clickSoundReady) {
                        SoundPool pool = SoundIds.soundPool;
                        if (pool != null) {
                            pool.play(SoundIds.clickSoundId, 0.2f, 0.2f, 1, 0, 1.0f);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling,
                // such as pressed state and click listeners, still runs.
                return false;

            default:
                TapHandler trackpad = (TapHandler) data;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // For example, releases at 1000 ms and 1200 ms give 200, inside the window, so
                    // quickTap keeps the true left by the first tap. A third release at 1600 gives
                    // 400 and clears it before handleTap. A negative gap from the clock moving
                    // back also counts as outside.
                    long timeSinceLastTap = System.currentTimeMillis() - trackpad.lastTapTime;
                    // Note: The negation of the range check.
                    boolean isOutsideDoubleTapWindow = !(timeSinceLastTap >= 0 && timeSinceLastTap <= 300);
                    if (isOutsideDoubleTapWindow) {
                        trackpad.quickTap = false;
                    }
                    trackpad.handleTap();
                    // Set after handleTap, so the flag handleTap sees describes only the gap since
                    // the previous release.
                    trackpad.quickTap = true;
                    trackpad.lastTapTime = System.currentTimeMillis();
                }
                // The event is not consumed here either, so the view's other touch handling still
                // gets it.
                return false;
        }
    }
}
