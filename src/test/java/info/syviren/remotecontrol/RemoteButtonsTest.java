/*
 * UI tests press the touchpad activity's buttons and check the HID reports collected in
 * HostHidDevice.reports, the "AppPrefs" preferences, started intents and dialogs. Two-byte reports
 * are read with reports(2) and eight-byte ones with reports(1), as the expected strings show.
 * open() clears the reports after the activity connects, so only reports from the test's own taps
 * are counted. The rating prompt follows a count of enter presses, which the last two tests trace
 * through rating, declining and the restart of the count.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.syviren.remotecontrol.activities.SettingsActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.HostHidDevice;

import java.util.Arrays;
import java.util.List;

public class RemoteButtonsTest extends AppTest {
    /**
     * The all-zero eight-byte report that follows every key press as its release.
     */
    private static final String UP = "00 00 00 00 00 00 00 00";
    private TouchpadActivity a;

    private SharedPreferences prefs() {
        return context.getSharedPreferences("AppPrefs", 0);
    }

    private void open() {
        a = connectedTouchpad().get();
        // Clears the reports sent while connecting, so counts start at zero.
        HostHidDevice.reports.clear();
    }

    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null once the latest dialog has been dismissed, so a closed dialog reads as
        // none.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void volumeUpSendsItsConsumerKeyThenARelease() {
        open();
        tap(R.id.rowTime, 1);
        // One tap gives the two-byte press "e9 00", then the release "00 00".
        assertEquals(Arrays.asList("e9 00", "00 00"), reports(2));
    }

    @Test
    public void dpadAndShortcutButtonsSendKeysAndMenuOpensSettings() {
        // PC mode is stored before opening, so the PC rows with these buttons are laid out when
        // the activity starts.
        prefs().edit().putString("displayMode", "PC").commit();
        open();
        tap(R.id.numButton, 1);
        tap(R.id.rowLeftBtn, 1);
        tap(R.id.rowDownBtn, 1);
        // Each button gives one key report followed by UP; two of them set 01 in the first byte.
        assertEquals(Arrays.asList("00 00 52 00 00 00 00 00", UP, "01 00 06 00 00 00 00 00", UP,
                "01 00 1c 00 00 00 00 00", UP), reports(1));
        tap(R.id.menuButton, 1);
        // The menu button starts SettingsActivity.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceTypeButtonTogglesStoresAndLaysOutTheRows() {
        open();
        View top = a.findViewById(R.id.rowButtonsTop);
        View down = a.findViewById(R.id.rowButtonsDown);
        View bottom = a.findViewById(R.id.rowButtonsBottom);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, down.getVisibility());
        tap(R.id.deviceTypeButton, 1);
        // Each tap flips between PC and SMART_TV, stores the mode and swaps which row is visible.
        assertEquals("PC", prefs().getString("displayMode", null));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, down.getVisibility());
        tap(R.id.deviceTypeButton, 1);
        assertEquals("SMART_TV", prefs().getString("displayMode", null));
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, down.getVisibility());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
        // The bottom row sits below the header and is not pinned to the parent's bottom.
        assertEquals(R.id.headerLayout, lp.getRule(RelativeLayout.BELOW));
        assertEquals(0, lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void fifthEnterAsksForARatingUntilRated() {
        open();
        tap(R.id.homeButton, 4);
        assertNull(shown());
        tap(R.id.homeButton, 1);
        List<String> enters = reports(1);
        // Five presses give ten reports, a press and a release each. The fifth press sends its key
        // before the prompt appears.
        assertEquals(10, enters.size());
        assertEquals(Arrays.asList("00 00 28 00 00 00 00 00", UP), enters.subList(8, 10));
        Dialog rate = shown();
        assertEquals(context.getString(R.string.rate_title),
                ((TextView) rate.findViewById(R.id.rateTitle)).getText().toString());
        ((ViewGroup) rate.findViewById(R.id.rateButtons)).getChildAt(0).performClick();
        assertFalse(rate.isShowing());
        assertTrue(prefs().getBoolean("neverShowAgain", false));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        tap(R.id.homeButton, 10);
        // After rating, ten more enters send all their reports (20 in total) but show no new
        // dialog.
        assertSame(rate, ShadowDialog.getLatestDialog());
        assertEquals(20, reports(1).size());
    }

    @Test
    public void declinedRatingOffersFeedbackByEmail() {
        open();
        tap(R.id.homeButton, 5);
        Dialog rate = shown();
        ((ViewGroup) rate.findViewById(R.id.rateButtons)).getChildAt(1).performClick();
        Dialog feedback = shown();
        assertNotSame(rate, feedback);
        // With activity checking on and no mail app to resolve the intent, the email button shows
        // a toast and the dialog stays open.
        shadowOf(a.getApplication()).checkActivities(true);
        feedback.findViewById(R.id.btnEmail).performClick();
        assertEquals(context.getString(R.string.no_email_app), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        // With checking off, the email button starts ACTION_SENDTO with "mailto:" and closes the
        // dialog.
        shadowOf(a.getApplication()).checkActivities(false);
        feedback.findViewById(R.id.btnEmail).performClick();
        Intent mail = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertFalse(feedback.isShowing());
        // The countdown starts over: the prompt comes back on the fifth enter after that.
        tap(R.id.homeButton, 4);
        assertSame(feedback, ShadowDialog.getLatestDialog());
        tap(R.id.homeButton, 1);
        assertNotNull(shown());
    }
}
