package prefs;

import ads.DeviceMode;
import ads.Priority;

import app.input.InputSender;

/**
 * The app's static preference caches: each stays null until first read from "AppPrefs", and the
 * settings screen writes a new value through at once.
 */
public class SettingsCache {
    /** Sound on ("soundOn"). */
    public static Boolean soundOn;
    /** Vibration on ("vibrationOn"). */
    public static Boolean vibrationOn;
    /** Device mode ("keyboardMode"). */
    public static DeviceMode deviceMode;

    /**
     * Applies a saved mouse speed: LOW 0.5, NORMAL 1.0, HIGH 2.0, kept within 0.1 to 5.0.
     */
    public static void applyMouseSpeed(Priority speed) {
        // Anything but LOW or HIGH, null included, gives NORMAL's 1.0; HIGH's 2.0 is four times
        // LOW's 0.5.
        float multiplier = speed == Priority.LOW ? 0.5f : speed == Priority.HIGH ? 2.0f : 1.0f;
        InputSender.mouseSpeed = Math.max(0.1f, Math.min(5.0f, multiplier));
    }

    /**
     * Applies a saved scroll speed as the scroll step: LOW 8, NORMAL 6, HIGH 4.
     */
    public static void applyScrollSpeed(Priority speed) {
        // LOW gives the largest value here; anything but LOW or HIGH, null included, gives 6.
        InputSender.scrollStep = speed == Priority.LOW ? 8 : speed == Priority.HIGH ? 4 : 6;
    }
}
