package sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;

import ads.DeviceMode;
import ads.Priority;

import app.remote.ui.StartupRedirector;

import prefs.SettingsCache;

import info.syviren.remotecontrol.activities.LoadingActivity;

import prefs.Preferences;

/**
 * The touchpad's two sounds (key and click), and the readers of the saved settings they and the
 * touchpad go by.
 */
public class SoundIds {
    public static SoundPool soundPool;
    public static int keySoundId;
    public static int clickSoundId;
    public static boolean keySoundReady;
    public static boolean clickSoundReady;

    /**
     * The app's start-up step: consent first, then the ads, then callback.onInitialized().
     */
    public static void launch(LoadingActivity activity, StartupRedirector callback) {
        // Stored before the request, so a consent reset during it can already run the step again.
        Preferences.consentCallback = callback;
        Preferences.requestConsent(activity, callback);
    }

    /** The saved mouse speed ("mouseSpeed"), NORMAL when none is saved. */
    public static Priority getMouseSpeed(Context context) {
        return readPriority(context, "mouseSpeed");
    }

    /** The saved scroll speed ("scrollSpeed"), NORMAL when none is saved. */
    public static Priority getScrollSpeed(Context context) {
        return readPriority(context, "scrollSpeed");
    }

    private static Priority readPriority(Context context, String key) {
        String name = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString(key, "NORMAL");
        // A saved name that is no Priority throws IllegalArgumentException here.
        return Priority.valueOf(name != null ? name : "NORMAL");
    }

    /** The device mode from the settings ("keyboardMode"), cached in SettingsCache.deviceMode; AUTO by default. */
    public static DeviceMode getDeviceMode(Context context) {
        // Read from the file once; after that only the cache counts, until someone writes it or
        // sets it back to null.
        if (SettingsCache.deviceMode == null) {
            SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
            String name = preferences.getString("keyboardMode", "AUTO");
            // An unknown name throws here, and then nothing is cached.
            SettingsCache.deviceMode = DeviceMode.valueOf(name != null ? name : "AUTO");
        }
        return SettingsCache.deviceMode;
    }
}
