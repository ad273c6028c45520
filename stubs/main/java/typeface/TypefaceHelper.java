package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fontcompat.FontInfo;

import java.io.IOException;

/**
 * Stand-in for AndroidX core's TypefaceCompat: builds a typeface from the first fetched font file
 * with the platform Typeface.Builder.
 */
public class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    /** The typeface of the first font, or null when there is none or its file cannot be read. */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        // TypefaceCompat matches style across fonts; here style is ignored.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            if (file == null) {
                return null;
            }
            return new Typeface.Builder(file.getFileDescriptor()).build();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
