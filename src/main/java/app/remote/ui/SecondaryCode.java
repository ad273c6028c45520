package app.remote.ui;

/**
 * The second number space of symbol codes (see PrimaryCode).
 */
public final class SecondaryCode extends PrimaryCode {
    /**
     * Numbers 0 to 29. The entry 0x38 has no modifier bits, so it is typed with no Shift or Alt.
     */
    private static final int[] KEYS = {
        A | 0x19 /* √ */, A | 0x18 /* æ */, A | 0x1A /* ∑ */, A | 0x64 /* ≤ */, A | 0x1C /* ¥ */,
        A | 0x1D /* Ω */, A | 0x2F /* [ */, A | 0x30 /* ] */, S | 0x22 /* % */, A | 0x31 /* } */,
        A | 0x34 /* { */, 0x38 /* - */, A | 0x1F /* @ */, S | 0x27 /* ) US */, S | 0x2D /* ? */,
        S | 0x1E /* ! US */, S | 0x1F /* @ US */, S | 0x20 /* # US */, S | 0x21 /* $ US */, S | 0x22 /* % US */,
        S | 0x23 /* & */, S | 0x23 /* ^ US */, S | 0x24 /* & US */, S | 0x25 /* * US */, S | 0x26 /* ( US */,
        S | 0x2E /* ¿ */, S | 0x36 /* < US */, S | 0x37 /* > US */, S | 0x2D /* _ US */, S | 0x2E /* + US */,
    };

    /**
     * Looks up this table instead of PrimaryCode's, so number must be below 30.
     */
    public SecondaryCode(int number) {
        super(number, KEYS);
    }
}
