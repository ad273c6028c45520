package app.remote.ui;

/**
 * One way of typing a symbol of SymbolTables: number n of this kind is the key (HID usage) and the
 * modifiers (Shift 0x02, Option/Alt 0x04) that type the symbol the tables pair with it. The main
 * table is a Spanish Mac layout, the alternate table a US layout.
 */
public class PrimaryCode {
    /**
     * Modifiers shifted up by 8: 0x0200 >> 8 = 0x02 is Shift, 0x0400 >> 8 = 0x04 is Alt.
     */
    static final int S = 0x0200;
    static final int A = 0x0400;
    // modifiers << 8 | usage, by number
    private static final int[] KEYS = {
        S | 0x27 /* = */, A | 0x1E /* | */, S | 0x1E /* ! */, A | 0x21 /* ¢ */, A | 0x22 /* ∞ */,
        A | 0x23 /* ¬ */, A | 0x24 /* ÷ */, A | 0x25 /* “ */, A | 0x26 /* ” */, A | 0x20 /* # */,
        A | 0x04 /* å */, S | 0x37 /* : */, A | 0x16 /* ß */, A | 0x0A /* © */, S | 0x1F /* " */,
        A | 0x07 /* ∂ */, A | 0x08 /* € */, A | 0x09 /* ƒ */, A | 0x0B /* ™ */, A | 0x0D /* ¶ */,
        A | 0x0E /* § */, A | 0x10 /* µ */, S | 0x64 /* > */, A | 0x12 /* ø */, A | 0x13 /* π */,
        A | 0x14 /* œ */, S | 0x21 /* $ */, A | 0x15 /* ® */, A | 0x05 /* ∫ */, A | 0x17 /* † */,
    };

    public final int number;
    private final int key;

    public PrimaryCode(int number) {
        this(number, KEYS);
    }

    PrimaryCode(int number, int[] keys) {
        this.number = number;
        // number must index into keys; one outside the table throws
        // ArrayIndexOutOfBoundsException.
        this.key = keys[number];
    }

    public final int modifiers() {
        // Example: A | 0x1E = 0x041E gives modifiers 0x04 and usage 0x1E.
        return key >> 8;
    }

    public final int usage() {
        return key & 0xFF;
    }
}
