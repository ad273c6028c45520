package prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one boolean setting, checking first that the preferences were found.
 */
public final class PrefsReader {
    private PrefsReader() {
    }

    public static Boolean readBoolean(SharedPreferences preferences, String expression, String key, boolean defaultValue) {
        // A null preferences throws here, naming expression, before getBoolean is ever reached.
        Intrinsics.checkNotNullExpressionValue(preferences, expression);
        return preferences.getBoolean(key, defaultValue);
    }
}
