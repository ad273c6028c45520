package emoji;

import android.content.Context;

/**
 * Stand-in for the emoji library's provider lookup (the font-request configuration it finds).
 * This stand-in serves no emoji font provider, so the lookup finds none.
 */
public class FontLookupResult {
    public FontMetadataLoader loader;

    /** The emoji font provider for this context, or null when there is none (always, here). */
    public static FontLookupResult lookup(Context context) {
        return null;
    }
}
