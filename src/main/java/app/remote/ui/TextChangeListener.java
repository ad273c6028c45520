/*
 * Forwards characters added to the hidden EditText to the host as key presses, then empties the
 * field. onTextChanged types only the newly added characters. Each one is looked up first in the
 * symbol table chosen by Smart TV mode, then through keyCodeOf and ActivityHelper.sendKey.
 * afterTextChanged clears the field so the next change starts from empty.
 */
package app.remote.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import ads.DeviceType;

import info.syviren.remotecontrol.activities.TouchpadActivity;

import input.ActivityHelper;

import prefs.Preferences;

import java.util.Map;

/**
 * Types on the host what is typed into the hidden field, then empties the field. Symbols go by the
 * Smart TV (US) table or the computer table; letters, digits, space and enter by their key codes,
 * capitals with Shift. A character in neither is skipped.
 */
public final class TextChangeListener implements TextWatcher {
    public final TouchpadActivity activity;
    public final EditText editText;

    public TextChangeListener(TouchpadActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // A change that adds no characters, such as a deletion or an equal-length replacement,
        // types nothing.
        if (count <= before) {
            return;
        }
        // Smart TV mode on the activity decides when it is true; otherwise, including when it is
        // null, the stored device type decides.
        boolean smartTv = Boolean.TRUE.equals(activity.getSmartTvMode())
                || Preferences.getDeviceType(activity) == DeviceType.SMART_TV;
        Map table = (Map) (smartTv ? SymbolTables.symbolTableAlt : SymbolTables.symbolTable);
        // The first before characters of the replacement count as already sent. For example, start
        // 2, before 1 and count 3 types only the characters at 3 and 4.
        for (int i = start + before; i < start + count; i++) {
            char c = text.charAt(i);
            PrimaryCode code = (PrimaryCode) table.get(c);
            if (code != null) {
                // Without a keyboard report, a symbol is dropped.
                if (activity.keyboardReport != null) {
                    activity.keyboardReport.type(code.modifiers(), code.usage());
                }
            } else {
                int keyCode = keyCodeOf(c);
                if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
                    // Upper-case letters share the lower-case key code and add Shift, so 'Q' is
                    // sent as KEYCODE_Q with SHIFT.
                    ActivityHelper.sendKey(activity.keyboardReport, keyCode,
                            Character.isUpperCase(c) ? ActivityHelper.SHIFT : 0);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Clearing re-enters the watcher with count 0, which onTextChanged ignores. The next
        // afterTextChanged sees length 0 and stops, so clearing does not loop.
        if (text.length() > 0) {
            text.clear();
        }
    }

    /**
     * A letter of either case maps by offset, so 'c' gives KEYCODE_A + 2. Digits map the same way
     * from KEYCODE_0, four characters are named, and anything else gives KEYCODE_UNKNOWN.
     */
    private static int keyCodeOf(char c) {
        char lower = Character.toLowerCase(c);
        if (lower >= 'a' && lower <= 'z') {
            return KeyEvent.KEYCODE_A + (lower - 'a');
        }
        if (c >= '0' && c <= '9') {
            return KeyEvent.KEYCODE_0 + (c - '0');
        }
        switch (c) {
            case ' ':
                return KeyEvent.KEYCODE_SPACE;
            case '\n':
                return KeyEvent.KEYCODE_ENTER;
            case ',':
                return KeyEvent.KEYCODE_COMMA;
            case '.':
                return KeyEvent.KEYCODE_PERIOD;
            default:
                return KeyEvent.KEYCODE_UNKNOWN;
        }
    }
}
