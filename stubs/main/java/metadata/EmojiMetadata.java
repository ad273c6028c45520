package metadata;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/**
 * Stand-in for the emoji library's metadata repository, made from the emoji typeface and its
 * metadata; nothing reads it back here.
 */
public class EmojiMetadata {
    public EmojiMetadata(Typeface typeface, ByteBuffer metadata) {
    }
}
