package info.syviren.remotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import ads.TouchpadAdManager;

import app.hid.BluetoothHidManager;
import app.input.InputSender;

import prefs.SettingsCache;

import host.HostHidDevice;
import host.Phone;

import info.syviren.remotecontrol.activities.TouchpadActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import prefs.Preferences;
import sound.SoundIds;

/** Shared set-up: a fresh app process on the Phone stand-in, and helpers to reach a connected touchpad. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;

    @Before
    public void freshProcess() {
        // Robolectric keeps the app's statics between tests; a new process starts with them cleared.
        BluetoothHidManager.appContext = null;
        BluetoothHidManager.bluetoothAdapter = null;
        BluetoothHidManager.hidDevice = null;
        BluetoothHidManager.connectedDevice = null;
        BluetoothHidManager.pendingCallback = null;
        BluetoothHidManager.activeCallback = null;
        BluetoothHidManager.initialized = false;
        SoundIds.soundPool = null;
        SoundIds.keySoundReady = false;
        SoundIds.clickSoundReady = false;
        SettingsCache.soundOn = null;
        SettingsCache.vibrationOn = null;
        SettingsCache.deviceMode = null;
        // The values SettingsCache gives a NORMAL speed: 1.0, and a step of 6.
        InputSender.mouseSpeed = 1.0f;
        InputSender.scrollStep = 6;
        TouchpadActivity.adManager = null;
        TouchpadAdManager.callback = null;
        TouchpadAdManager.adRequest = null;
        Controller.inForeground = false;
        Preferences.consentCallback = null;
        HostHidDevice.reset();
        context = RuntimeEnvironment.getApplication();
        Phone.setUp();
    }

    protected static void idle(long ms) {
        // Moves the main looper's clock ahead by ms and runs every task due by then; delayed steps
        // run only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The touchpad opened for the Office PC, connected once the 2 s connect step has run. */
    protected ActivityController<TouchpadActivity> connectedTouchpad() {
        Intent intent = new Intent(context, TouchpadActivity.class)
                .putExtra("DEVICE_NAME", "Office PC").putExtra("DEVICE_ADDRESS", Phone.PC_ADDRESS);
        ActivityController<TouchpadActivity> controller = Robolectric.buildActivity(TouchpadActivity.class, intent).setup();
        // 3000 ms covers the 2 s connect step with a second to spare.
        idle(3000);
        return controller;
    }

    /** Reports the host got with this id, as "xx xx ..." strings, and forgets them. */
    protected static List<String> reports(int id) {
        List<String> out = new ArrayList<>();
        // Walks a copy, so reports arriving meanwhile cannot break the loop.
        for (HostHidDevice.Report report : new ArrayList<>(HostHidDevice.reports)) {
            if (report.id == id) {
                String text = report.toString();
                // Keeps the text after the first '[' and drops the last character, leaving e.g.
                // "01 00 00 00".
                out.add(text.substring(text.indexOf('[') + 1, text.length() - 1));
            }
        }
        // Every report is cleared, other ids too, so the next call sees only newer ones.
        HostHidDevice.reports.clear();
        return out;
    }
}
