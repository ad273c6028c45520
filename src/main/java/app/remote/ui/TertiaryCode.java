package app.remote.ui;

/**
 * The third number space of symbol codes (see PrimaryCode).
 */
public final class TertiaryCode extends PrimaryCode {
    /**
     * Numbers 0 to 25. Entries without S or A are typed as plain key presses.
     */
    private static final int[] KEYS = {
        S | 0x2F /* { US */, S | 0x30 /* } US */, S | 0x24 /* / */, S | 0x31 /* | US */, S | 0x33 /* : US */,
        S | 0x34 /* " US */, S | 0x30 /* * */, S | 0x38 /* ? US */, A | 0x08 /* ´ US */, A | 0x18 /* ¨ US */,
        0x36 /* , US */, 0x37 /* . US */, 0x2D /* - US */, 0x2E /* = US */, S | 0x25 /* ( */,
        0x2F /* [ US */, 0x30 /* ] US */, S | 0x33 /* Ñ */, 0x31 /* \ US */, 0x33 /* ; US */,
        0x34 /* ' US */, 0x38 /* / US */, S | 0x26 /* ) */, S | 0x36 /* ; */, S | 0x38 /* _ */,
        A | 0x27 /* ≠ */,
    };

    /**
     * Looks up this table, so number must be below 26.
     */
    public TertiaryCode(int number) {
        super(number, KEYS);
    }
}
