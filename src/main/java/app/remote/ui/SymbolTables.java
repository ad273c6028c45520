/*
 * Builds two fixed lookup tables when the class is first initialized, each mapping a typed
 * character to a key code wrapped as PrimaryCode, SecondaryCode or TertiaryCode. The first table
 * holds 54 symbols and the second 32. Many punctuation marks sit in both tables with different
 * codes, so a lookup's result depends on which table is read. Together the tables use every
 * PrimaryCode and SecondaryCode index from 0 to 29 and every TertiaryCode index from 0 to 25
 * exactly once: 86 codes for 86 entries.
 */
package app.remote.ui;

import kotlin.collections.MapsKt;
import kotlin.Pair;

public abstract class SymbolTables {
    /**
     * Read-only map from Character to code, typed as Object, so a reader must cast it to a Map
     * before lookup; the static block below builds it.
     */
    public static final Object symbolTable;
    /**
     * Second map with the same key and value types; for a symbol found in both, such as '!', this
     * one gives SecondaryCode(15) where symbolTable gives PrimaryCode(2).
     */
    public static final Object symbolTableAlt;

    public SymbolTables() {
    }

    // Each symbol is mapped to the key code that produces it
    static {
        // The size must equal the number of entries filled below: one more leaves a null slot in
        // the array handed to mapOf, and one fewer makes the last store throw
        // ArrayIndexOutOfBoundsException.
        Pair[] entries = new Pair[54];
        // One local is reused for every entry, so each assignment must come before the Pair
        // that reads it; moving a line pairs a symbol with the wrong code.
        Character symbol = '=';
        Object code = new PrimaryCode(0);
        // The first 19 entries, up to '≠', mix all three code kinds, and the ascending runs
        // further down skip whatever codes these entries take.
        entries[0] = new Pair(symbol, code);
        symbol = '!';
        code = new PrimaryCode(2);
        entries[1] = new Pair(symbol, code);
        symbol = '"';
        code = new PrimaryCode(14);
        entries[2] = new Pair(symbol, code);
        symbol = '$';
        code = new PrimaryCode(26);
        entries[3] = new Pair(symbol, code);
        symbol = '%';
        code = new SecondaryCode(8);
        entries[4] = new Pair(symbol, code);
        symbol = '&';
        code = new SecondaryCode(20);
        entries[5] = new Pair(symbol, code);
        symbol = '/';
        code = new TertiaryCode(2);
        entries[6] = new Pair(symbol, code);
        symbol = '(';
        code = new TertiaryCode(14);
        entries[7] = new Pair(symbol, code);
        symbol = ')';
        code = new TertiaryCode(22);
        entries[8] = new Pair(symbol, code);
        symbol = ';';
        code = new TertiaryCode(23);
        entries[9] = new Pair(symbol, code);
        symbol = ':';
        code = new PrimaryCode(11);
        entries[10] = new Pair(symbol, code);
        symbol = '>';
        code = new PrimaryCode(22);
        entries[11] = new Pair(symbol, code);
        symbol = '≤';
        code = new SecondaryCode(3);
        entries[12] = new Pair(symbol, code);
        symbol = '?';
        code = new SecondaryCode(14);
        entries[13] = new Pair(symbol, code);
        symbol = '¿';
        code = new SecondaryCode(25);
        entries[14] = new Pair(symbol, code);
        symbol = '*';
        code = new TertiaryCode(6);
        entries[15] = new Pair(symbol, code);
        symbol = 'Ñ';
        code = new TertiaryCode(17);
        entries[16] = new Pair(symbol, code);
        symbol = '_';
        code = new TertiaryCode(24);
        entries[17] = new Pair(symbol, code);
        symbol = '≠';
        code = new TertiaryCode(25);
        entries[18] = new Pair(symbol, code);
        symbol = '|';
        // From here the PrimaryCode indices run upward, skipping those already used above: 1, 3 to
        // 10, 12, 13, 15 to 21, 23 to 25 and 27 to 29, so '!' keeps 2 and ':' keeps 11.
        code = new PrimaryCode(1);
        entries[19] = new Pair(symbol, code);
        symbol = '¢';
        code = new PrimaryCode(3);
        entries[20] = new Pair(symbol, code);
        symbol = '∞';
        code = new PrimaryCode(4);
        entries[21] = new Pair(symbol, code);
        symbol = '¬';
        code = new PrimaryCode(5);
        entries[22] = new Pair(symbol, code);
        symbol = '÷';
        code = new PrimaryCode(6);
        entries[23] = new Pair(symbol, code);
        symbol = '“';
        code = new PrimaryCode(7);
        entries[24] = new Pair(symbol, code);
        symbol = '”';
        code = new PrimaryCode(8);
        entries[25] = new Pair(symbol, code);
        symbol = '#';
        code = new PrimaryCode(9);
        entries[26] = new Pair(symbol, code);
        symbol = 'å';
        code = new PrimaryCode(10);
        entries[27] = new Pair(symbol, code);
        symbol = 'ß';
        code = new PrimaryCode(12);
        entries[28] = new Pair(symbol, code);
        symbol = '©';
        code = new PrimaryCode(13);
        entries[29] = new Pair(symbol, code);
        symbol = '∂';
        code = new PrimaryCode(15);
        entries[30] = new Pair(symbol, code);
        symbol = '€';
        code = new PrimaryCode(16);
        entries[31] = new Pair(symbol, code);
        symbol = 'ƒ';
        code = new PrimaryCode(17);
        entries[32] = new Pair(symbol, code);
        symbol = '™';
        code = new PrimaryCode(18);
        entries[33] = new Pair(symbol, code);
        symbol = '¶';
        code = new PrimaryCode(19);
        entries[34] = new Pair(symbol, code);
        symbol = '§';
        code = new PrimaryCode(20);
        entries[35] = new Pair(symbol, code);
        symbol = '\u00b5';
        code = new PrimaryCode(21);
        entries[36] = new Pair(symbol, code);
        symbol = 'ø';
        code = new PrimaryCode(23);
        entries[37] = new Pair(symbol, code);
        symbol = 'π';
        code = new PrimaryCode(24);
        entries[38] = new Pair(symbol, code);
        symbol = 'œ';
        code = new PrimaryCode(25);
        entries[39] = new Pair(symbol, code);
        symbol = '®';
        code = new PrimaryCode(27);
        entries[40] = new Pair(symbol, code);
        symbol = '∫';
        code = new PrimaryCode(28);
        entries[41] = new Pair(symbol, code);
        symbol = '†';
        code = new PrimaryCode(29);
        entries[42] = new Pair(symbol, code);
        symbol = '√';
        // SecondaryCode indices then run upward from 0, skipping 3 and 8, which '≤' and '%' took
        // earlier; the run stops at 12, and the alternate table resumes it at 13.
        code = new SecondaryCode(0);
        entries[43] = new Pair(symbol, code);
        symbol = 'æ';
        code = new SecondaryCode(1);
        entries[44] = new Pair(symbol, code);
        symbol = '∑';
        code = new SecondaryCode(2);
        entries[45] = new Pair(symbol, code);
        symbol = '¥';
        code = new SecondaryCode(4);
        entries[46] = new Pair(symbol, code);
        symbol = '\u03a9';
        code = new SecondaryCode(5);
        entries[47] = new Pair(symbol, code);
        symbol = '[';
        code = new SecondaryCode(6);
        entries[48] = new Pair(symbol, code);
        symbol = ']';
        code = new SecondaryCode(7);
        entries[49] = new Pair(symbol, code);
        symbol = '}';
        code = new SecondaryCode(9);
        entries[50] = new Pair(symbol, code);
        symbol = '{';
        code = new SecondaryCode(10);
        entries[51] = new Pair(symbol, code);
        symbol = '-';
        code = new SecondaryCode(11);
        // '-' and '@' also appear in symbolTableAlt, where they map to TertiaryCode(12) and
        // SecondaryCode(16).
        entries[52] = new Pair(symbol, code);
        symbol = '@';
        code = new SecondaryCode(12);
        entries[53] = new Pair(symbol, code);
        // mapOf keeps the value of the last pair for a repeated key and iterates in array order,
        // so a duplicate symbol here would quietly drop an earlier code; none of the 54 symbols
        // repeats.
        symbolTable = MapsKt.mapOf(entries);
        // Same size rule as above: 32 slots for the 32 stores that follow.
        Pair[] altEntries = new Pair[32];
        symbol = ')';
        Object altCode = new SecondaryCode(13);
        // The alternate table continues the SecondaryCode run at 13 and covers 15 to 19, 21 to 24
        // and 26 to 29, the indices that '?', '&' and '¿' did not take in the first table.
        altEntries[0] = new Pair(symbol, altCode);
        symbol = '!';
        altCode = new SecondaryCode(15);
        altEntries[1] = new Pair(symbol, altCode);
        symbol = '@';
        altCode = new SecondaryCode(16);
        altEntries[2] = new Pair(symbol, altCode);
        symbol = '#';
        altCode = new SecondaryCode(17);
        altEntries[3] = new Pair(symbol, altCode);
        symbol = '$';
        altCode = new SecondaryCode(18);
        altEntries[4] = new Pair(symbol, altCode);
        symbol = '%';
        altCode = new SecondaryCode(19);
        altEntries[5] = new Pair(symbol, altCode);
        // '^', '<', '+', ',', '.', '´', '¨', '\\' and '\'' are found only in this table; the other
        // 23 symbols here also have a code in symbolTable.
        symbol = '^';
        altCode = new SecondaryCode(21);
        altEntries[6] = new Pair(symbol, altCode);
        symbol = '&';
        altCode = new SecondaryCode(22);
        altEntries[7] = new Pair(symbol, altCode);
        symbol = '*';
        altCode = new SecondaryCode(23);
        altEntries[8] = new Pair(symbol, altCode);
        symbol = '(';
        altCode = new SecondaryCode(24);
        altEntries[9] = new Pair(symbol, altCode);
        symbol = '<';
        altCode = new SecondaryCode(26);
        altEntries[10] = new Pair(symbol, altCode);
        symbol = '>';
        altCode = new SecondaryCode(27);
        altEntries[11] = new Pair(symbol, altCode);
        symbol = '_';
        altCode = new SecondaryCode(28);
        altEntries[12] = new Pair(symbol, altCode);
        symbol = '+';
        altCode = new SecondaryCode(29);
        altEntries[13] = new Pair(symbol, altCode);
        symbol = '{';
        // TertiaryCode indices start over at 0 and skip 2, 6, 14 and 17, which '/', '*', '(' and
        // 'Ñ' hold in the first table; 22 to 25 are also absent here, since ')', ';', '_' and '≠'
        // hold them.
        altCode = new TertiaryCode(0);
        altEntries[14] = new Pair(symbol, altCode);
        symbol = '}';
        altCode = new TertiaryCode(1);
        altEntries[15] = new Pair(symbol, altCode);
        symbol = '|';
        altCode = new TertiaryCode(3);
        altEntries[16] = new Pair(symbol, altCode);
        symbol = ':';
        altCode = new TertiaryCode(4);
        altEntries[17] = new Pair(symbol, altCode);
        symbol = '"';
        altCode = new TertiaryCode(5);
        altEntries[18] = new Pair(symbol, altCode);
        symbol = '?';
        altCode = new TertiaryCode(7);
        altEntries[19] = new Pair(symbol, altCode);
        symbol = '´';
        altCode = new TertiaryCode(8);
        altEntries[20] = new Pair(symbol, altCode);
        symbol = '¨';
        altCode = new TertiaryCode(9);
        altEntries[21] = new Pair(symbol, altCode);
        symbol = ',';
        altCode = new TertiaryCode(10);
        altEntries[22] = new Pair(symbol, altCode);
        symbol = '.';
        altCode = new TertiaryCode(11);
        altEntries[23] = new Pair(symbol, altCode);
        symbol = '-';
        altCode = new TertiaryCode(12);
        altEntries[24] = new Pair(symbol, altCode);
        symbol = '=';
        altCode = new TertiaryCode(13);
        altEntries[25] = new Pair(symbol, altCode);
        symbol = '[';
        altCode = new TertiaryCode(15);
        altEntries[26] = new Pair(symbol, altCode);
        symbol = ']';
        altCode = new TertiaryCode(16);
        altEntries[27] = new Pair(symbol, altCode);
        symbol = '\\';
        altCode = new TertiaryCode(18);
        altEntries[28] = new Pair(symbol, altCode);
        symbol = ';';
        altCode = new TertiaryCode(19);
        altEntries[29] = new Pair(symbol, altCode);
        symbol = '\'';
        altCode = new TertiaryCode(20);
        altEntries[30] = new Pair(symbol, altCode);
        symbol = '/';
        altCode = new TertiaryCode(21);
        altEntries[31] = new Pair(symbol, altCode);
        // Both static finals are assigned in this one block, so once class initialization
        // completes neither field is null.
        symbolTableAlt = MapsKt.mapOf(altEntries);
    }
}
