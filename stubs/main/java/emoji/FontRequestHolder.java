package emoji;

import android.content.Context;

/**
 * Stand-in for the emoji library's font-request holder: the application context the provider
 * lookup runs with.
 */
public class FontRequestHolder {
    public Context appContext;
}
