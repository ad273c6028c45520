/*
 * Robolectric tests that turn touches on TouchpadActivity into the HID reports the host receives,
 * each read through reports(3) as four hex bytes: buttons, x, y and wheel. open() stores string
 * preferences, connects the touchpad and sets the base time t. touch() sends events timed as
 * offsets from t, and drag() and scroll() build whole gestures on top of it. The tests cover
 * pointer moves with their speed and clamping, two-finger scroll steps, the left, right and tap
 * clicks, and that nothing is sent before the host connects.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.MotionEvent;
import android.view.View;

import host.Console;
import host.HostHidDevice;
import host.Phone;

import info.syviren.remotecontrol.activities.SettingsActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import sound.SoundIds;

public class TouchpadTest extends AppTest {
    private TouchpadActivity a;
    private long t;

    /**
     * Takes key and value pairs; an odd count throws ArrayIndexOutOfBoundsException on the missing
     * value.
     */
    private TouchpadActivity open(String... prefs) {
        for (int i = 0; i < prefs.length; i += 2) {
            context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
                    .putString(prefs[i], prefs[i + 1]).commit();
        }
        a = connectedTouchpad().get();
        t = SystemClock.uptimeMillis();
        return a;
    }

    /**
     * Every event in a gesture shares the down time t, and at is this event's offset from it.
     */
    private void touch(int id, int action, long at, float x, float y) {
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, y, 0));
    }

    /** One finger from (100, 100) through the given points, then lifted. */
    private void drag(float... xy) {
        // Moves t forward 1000 ms so each gesture gets its own down time. Moves go out at 10, 30,
        // 50 ms and so on, and the lift at 100 ms.
        t += 1000;
        touch(R.id.touchpad_view, MotionEvent.ACTION_DOWN, 0, 100, 100);
        for (int i = 0; i < xy.length; i += 2) {
            touch(R.id.touchpad_view, MotionEvent.ACTION_MOVE, 10 + i * 10, 100 + xy[i], 100 + xy[i + 1]);
        }
        touch(R.id.touchpad_view, MotionEvent.ACTION_UP, 100, 100 + xy[xy.length - 2], 100 + xy[xy.length - 1]);
    }

    /** Two fingers moved down by 24 px in 4 steps: the wheel notches the host got. */
    private int scroll() {
        Console.scroll(a.findViewById(R.id.touchpad_view), 24);
        int notches = 0;
        for (String report : reports(3)) {
            assertTrue(report, report.startsWith("00 00 00 "));
            // Sums the last byte of each report, parsed as hex. Byte.parseByte accepts only 00 to
            // 7f here, and the assertion above rejects any report carrying buttons or movement.
            notches += Byte.parseByte(report.substring(9), 16);
        }
        return notches;
    }

    /**
     * The settings screen is left open, yet the next scroll already uses the new step, so
     * setProgress takes effect without closing the screen.
     */
    private void settings(int mouse, int scroll) {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.mouseSpeedBar.setProgress(mouse);
        s.scrollSpeedBar.setProgress(scroll);
    }

    private Vibrator vibrator() {
        return context.getSystemService(VibratorManager.class).getDefaultVibrator();
    }

    @Test
    public void dragOnTheTouchpadMovesTheHostPointer() {
        open();
        View line = a.findViewById(R.id.line);
        t += 1000;
        touch(R.id.touchpad_view, MotionEvent.ACTION_DOWN, 0, 100, 100);
        // Each move is 20 by 15 from the previous point and is sent at the default speed as 14 and
        // 0f hex. The line view shows only while the finger is down.
        touch(R.id.touchpad_view, MotionEvent.ACTION_MOVE, 20, 120, 115);
        touch(R.id.touchpad_view, MotionEvent.ACTION_MOVE, 40, 140, 130);
        assertEquals(View.VISIBLE, line.getVisibility());
        touch(R.id.touchpad_view, MotionEvent.ACTION_UP, 60, 140, 130);
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(List.of("00 14 0f 00", "00 14 0f 00"), reports(3));
    }

    @Test
    public void mouseSpeedComesFromTheSettingsAndEachReportIsClamped() {
        open("mouseSpeed", "HIGH");
        // Worked clamp at HIGH, which doubles each move: 20 by 15 gives 40 by 30 (28 1e). The next
        // step, 100 by -100, would be 200 by -200 and is clamped to 127 and -127 (7f 81).
        drag(20, 15, 120, -85);
        assertEquals(List.of("00 28 1e 00", "00 7f 81 00"), reports(3));
    }

    @Test
    public void twoFingersScrollByTheSavedStep() {
        open("scrollSpeed", "LOW");
        // The same 24 px scroll gives 3 notches at LOW, 6 at scroll progress 2, and 4 at progress
        // 1.
        assertEquals(3, scroll());
        settings(1, 2);
        assertEquals(6, scroll());
        settings(1, 1);
        assertEquals(4, scroll());
    }

    @Test
    public void leftButtonHoldsWhilePressedAndReleasesOnLift() {
        open();
        // R.raw.up is marked loaded in the shadow SoundPool before the press that should play it.
        shadowOf(SoundIds.soundPool).notifyResourceLoaded(R.raw.up, true);
        touch(R.id.rowLeft, MotionEvent.ACTION_DOWN, 0, 1, 1);
        assertTrue(shadowOf(SoundIds.soundPool).wasResourcePlayed(R.raw.up));
        assertEquals(50, shadowOf(vibrator()).getMilliseconds());
        drag(20, 15);
        touch(R.id.rowLeft, MotionEvent.ACTION_UP, 500, 1, 1);
        // The press sends 01, a drag while held keeps the 01 bit along with its movement, and the
        // lift sends all zeros.
        assertEquals(List.of("01 00 00 00", "01 14 0f 00", "00 00 00 00"), reports(3));
    }

    @Test
    public void rightButtonClicksAndReleases50msLater() throws InterruptedException {
        open();
        a.findViewById(R.id.rowRight).performClick();
        // The press is sent at once; its release comes later on another thread, so the loop below
        // polls for it.
        assertEquals(List.of("02 00 00 00"), reports(3));
        // The release comes from the app's own Timer thread: wait for it, for at most 10 s.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (HostHidDevice.reports.isEmpty() && System.nanoTime() < deadline) {
            Thread.sleep(1);
        }
        assertEquals(List.of("00 00 00 00"), reports(3));
    }

    @Test
    public void quickTapsClickEachAndALongTouchDoesNot() {
        open();
        for (int i = 0; i < 2; i++) {
            t += 1000;
            touch(R.id.touchpad_view, MotionEvent.ACTION_DOWN, 0, 100, 100);
            // Each down and up, 100 ms apart and with a 2 by 1 px wobble, counts as a click: a
            // press followed by a release.
            touch(R.id.touchpad_view, MotionEvent.ACTION_UP, 100, 102, 101);
        }
        assertEquals(List.of("01 00 00 00", "00 00 00 00", "01 00 00 00", "00 00 00 00"), reports(3));
        t += 1000;
        touch(R.id.touchpad_view, MotionEvent.ACTION_DOWN, 0, 100, 100);
        // The same touch held for 300 ms sends nothing.
        touch(R.id.touchpad_view, MotionEvent.ACTION_UP, 300, 100, 100);
        assertEquals(List.of(), reports(3));
    }

    @Test
    public void nothingIsSentBeforeTheHostConnects() {
        Intent intent = new Intent(context, TouchpadActivity.class)
                .putExtra("DEVICE_NAME", "Office PC").putExtra("DEVICE_ADDRESS", Phone.PC_ADDRESS);
        // Built directly from the intent rather than through connectedTouchpad, so the host is not
        // yet connected while drags, button presses and the text row are tried.
        a = Robolectric.buildActivity(TouchpadActivity.class, intent).setup().get();
        t = SystemClock.uptimeMillis();
        drag(20, 15);
        touch(R.id.rowLeft, MotionEvent.ACTION_DOWN, 0, 1, 1);
        a.findViewById(R.id.rowRight).performClick();
        a.findViewById(R.id.rowText).performClick();
        assertTrue(HostHidDevice.reports.isEmpty());
        // After 2000 ms of idling, the same drag sends its report.
        idle(2000);
        drag(20, 15);
        assertEquals(List.of("00 14 0f 00"), reports(3));
    }
}
