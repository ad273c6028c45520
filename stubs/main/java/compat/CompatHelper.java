package compat;

import android.os.Trace;

import metadata.EmojiMetadata;

/**
 * Stand-in for the emoji library's metadata-loader callback (loaded or failed), with the
 * trace-section helper of AndroidX core.
 */
public abstract class CompatHelper {
    public static void beginTraceSection(String name) {
        Trace.beginSection(name);
    }

    public abstract void onLoaded(EmojiMetadata metadata);

    public abstract void onFailed(Throwable error);
}
