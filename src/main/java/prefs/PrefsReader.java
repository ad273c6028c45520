package prefs;

import android.content.SharedPreferences;

import checks.Asserts;

/**
 * Reads one boolean setting, checking first that the preferences were found.
 */
public final class PrefsReader {
    private PrefsReader() {
    }

    public static Boolean readBoolean(SharedPreferences preferences, String expression, String key, boolean defaultValue) {
        Asserts.checkNotNullExpressionValue(preferences, expression);
        return preferences.getBoolean(key, defaultValue);
    }
}
