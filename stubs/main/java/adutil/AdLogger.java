package adutil;

import android.util.Log;

/** Stand-in for AdMob's client logger. */
public final class AdLogger {
    private AdLogger() {
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void log(String message, Throwable error) {
        Log.i("Ads", message, error);
    }
}
