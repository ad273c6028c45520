package emoji;

import java.nio.ByteBuffer;

/**
 * Stand-in for the emoji library's metadata reader. It does not parse the font's emoji metadata
 * table: it hands on a read-only view of the font data.
 */
public class MetadataReader {
    public static ByteBuffer readMetadata(ByteBuffer fontData) {
        return fontData.asReadOnlyBuffer();
    }
}
