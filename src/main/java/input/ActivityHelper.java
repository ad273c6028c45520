package input;

import app.table.ValueTable;

import hidreport.KeyboardReport;

import java.util.Map;

/**
 * Types keys on the host: an Android key code goes through ValueTable to its HID usage.
 */
public final class ActivityHelper {
    /** Left Ctrl modifier bit. */
    public static final int CTRL = 0x01;
    /** Left Shift modifier bit. */
    public static final int SHIFT = 0x02;

    private ActivityHelper() {
    }

    /** Presses and releases the key with the given modifiers; nothing without a report or usage. */
    public static void sendKey(KeyboardReport report, int keyCode, int modifiers) {
        // The key code is boxed to Integer for the lookup; a code missing from the table gives a
        // null usage.
        Integer usage = (Integer) ((Map) ValueTable.table).get(keyCode);
        if (report != null && usage != null) {
            report.type(modifiers, usage);
        }
    }

    public static void sendKey(KeyboardReport report, int keyCode) {
        sendKey(report, keyCode, 0);
    }

    /** Ctrl plus the key, e.g. Ctrl+C for KEYCODE_C. */
    public static void sendShortcut(KeyboardReport report, int keyCode) {
        sendKey(report, keyCode, CTRL);
    }

    /** Sets or clears the left button bit of a mouse report's buffer. */
    public static void setLeftButton(byte[] buffer, boolean pressed) {
        // Only bit 0 changes and the other bits of the first byte are kept, e.g. 0x03 released
        // becomes 0x02. buffer needs at least one byte.
        buffer[0] = (byte) (pressed ? buffer[0] | 1 : buffer[0] & ~1);
    }
}
