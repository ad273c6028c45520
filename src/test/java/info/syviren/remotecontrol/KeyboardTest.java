/*
 * Checks how text and keys typed into the touchpad's hidden field reach the host as id 1 keyboard
 * reports, and how the keyboard button shows and hides the soft keyboard. Each test opens a
 * connected screen and drains the reports sent while connecting. It then compares the next reports
 * with press and release pairs built by keys.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import info.syviren.remotecontrol.activities.TouchpadActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.List;

import prefs.SettingsCache;

public class KeyboardTest extends AppTest {
    /** Press then release reports for keys given as pairs of modifiers and usage. */
    private static List<String> keys(int... mu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < mu.length; i += 2) {
            // Each key is an 8-byte press with its modifier in byte 0 and its usage in byte 2,
            // followed by an all-zero release; e.g. keys(0x02, 0x0b) gives "02 00 0b 00 00 00 00
            // 00" then the release.
            out.add(String.format("%02x 00 %02x 00 00 00 00 00", mu[i], mu[i + 1]));
            out.add("00 00 00 00 00 00 00 00");
        }
        return out;
    }

    /** The soft keyboard commits text into the hidden field; the field is emptied again. */
    private static void type(TouchpadActivity a, String text) {
        EditText field = a.findViewById(R.id.hiddenEditText);
        // The text goes through the field's input connection, as a soft keyboard would send it.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        assertEquals("", field.getText().toString());
    }

    private ActivityController<TouchpadActivity> open(String displayMode) {
        if (displayMode != null) {
            // commit writes synchronously, so the value is saved before the screen is built and
            // reads it.
            context.getSharedPreferences("AppPrefs", 0).edit().putString("displayMode", displayMode).commit();
        }
        ActivityController<TouchpadActivity> c = connectedTouchpad();
        // Drains the keyboard reports sent while connecting, so each test sees only its own.
        reports(1);
        return c;
    }

    @Test
    public void typedTextReachesTheHostAsKeyPresses() {
        type(open(null).get(), "Hi 5!");
        // Uppercase H and ! carry modifier 0x02, while i, space and 5 carry none; each character
        // becomes one press and one release.
        assertEquals(keys(0x02, 0x0b, 0, 0x0c, 0, 0x2c, 0, 0x22, 0x02, 0x1e), reports(1));
    }

    @Test
    public void symbolsUseTheComputerTableOnlyForAPcOutsideSmartTvMode() {
        ActivityController<TouchpadActivity> c = open("PC");
        TouchpadActivity a = c.get();
        type(a, "(");
        // With displayMode PC, "(" uses usage 0x25; one device-type click switches to the table
        // giving 0x26, and the second click switches back.
        assertEquals(keys(0x02, 0x25), reports(1));
        a.findViewById(R.id.deviceTypeButton).performClick();
        type(a, "(");
        assertEquals(keys(0x02, 0x26), reports(1));
        a.findViewById(R.id.deviceTypeButton).performClick();
        // Settings: device mode Smart TV, then back to the touchpad.
        c.pause().stop();
        context.getSharedPreferences("AppPrefs", 0).edit().putString("keyboardMode", "SMART_TV").commit();
        // Clearing the cache makes getDeviceMode read the new keyboardMode on resume; SMART_TV
        // then gives 0x26 even though displayMode is PC.
        SettingsCache.deviceMode = null;
        c.restart().resume();
        type(a, "(");
        assertEquals(keys(0x02, 0x26), reports(1));
    }

    @Test
    public void aCharacterInNoTableIsSkippedAndNewlineIsEnter() {
        type(open(null).get(), "a\u00e9\n");
        // The é is in no table and sends nothing, and the newline sends usage 0x28.
        assertEquals(keys(0, 0x04, 0, 0x28), reports(1));
    }

    @Test
    public void deleteKeySendsBackspaceOnce() {
        EditText field = open(null).get().findViewById(R.id.hiddenEditText);
        // The down event is consumed and sends the backspace; the up event adds no second report.
        assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals(keys(0, 0x2a), reports(1));
    }

    @Test
    public void keyboardButtonShowsAndHidesTheKeyboard() {
        TouchpadActivity a = open(null).get();
        EditText field = a.findViewById(R.id.hiddenEditText);
        View button = a.findViewById(R.id.keyboardButton);
        ShadowInputMethodManager imm = shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE));
        button.performClick();
        assertTrue(field.hasFocus());
        idle(150);
        // The keyboard is shown after a delay: not yet at 150 ms, but shown by 200 ms.
        assertFalse(imm.isSoftInputVisible());
        idle(50);
        assertTrue(imm.isSoftInputVisible());

        // The keyboard covers half of the window, then goes away.
        View decor = a.getWindow().getDecorView();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = decor.getHeight();
        display.setHeight(height / 2);
        // Halving the display height and forcing a layout pass makes the layout listener find the
        // window covered and set keyboardVisible.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(a.keyboardVisible);
        button.performClick();
        // The second click hides the keyboard, but keyboardVisible only clears on the next layout
        // pass at full height.
        assertFalse(imm.isSoftInputVisible());
        display.setHeight(height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertFalse(a.keyboardVisible);
    }
}
