package fontcompat;

import android.net.Uri;

/**
 * Stand-in for AndroidX core's font-provider result entry: the font file's uri and its result code
 * (0 is OK).
 */
public class FontInfo {
    public Uri uri;
    public int resultCode;
}
