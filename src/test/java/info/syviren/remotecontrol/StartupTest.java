/*
 * Robolectric tests for start-up and for the ad and foreground timing that follows it.
 * LoadingActivity is launched and the main looper idled. The tests then check that it moves on to
 * StartScreenActivity and finishes, and what it leaves in the static TouchpadActivity.adManager
 * and Preferences.consentCallback. They also check how consent errors are offered as retry and
 * reset dialogs. Ad tests drive the manager through visits to SettingsActivity and move
 * lastShownTime back to simulate elapsed time. The last two tests check Controller.inForeground
 * around stops and rotation.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import ads.TouchpadAdManager;

import consent.ConsentManager;
import consent.FormError;

import info.syviren.remotecontrol.activities.HelpActivity;
import info.syviren.remotecontrol.activities.LoadingActivity;
import info.syviren.remotecontrol.activities.SettingsActivity;
import info.syviren.remotecontrol.activities.StartScreenActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

import interstitial.Interstitial;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import prefs.Preferences;

public class StartupTest extends AppTest {
    /**
     * Runs after every test, so a test that fails while Interstitial.failLoads is on does not
     * leave later tests with failing ad loads.
     */
    @After
    public void adsLoadAgain() {
        Interstitial.failLoads = false;
    }

    /**
     * idle(0) runs the tasks posted during setup before the caller checks what was started.
     */
    private LoadingActivity launch() {
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idle(0);
        return a;
    }

    private static void assertOpensStartScreen(LoadingActivity a) {
        assertEquals(StartScreenActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Opens settings (non-premium: loads the ad if none is waiting) and leaves them (shows it). */
    private static void visitSettings() {
        Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void loadingReachesTheStartScreenWithTheAdManager() {
        LoadingActivity a = launch();
        assertOpensStartScreen(a);
        TouchpadAdManager m = TouchpadActivity.adManager;
        // The manager is built from the app's two string resources: app_open_ad_id goes to items
        // and interstitial_ad_id to adUnitId.
        assertEquals(a.getString(R.string.app_open_ad_id), m.items);
        assertEquals(a.getString(R.string.interstitial_ad_id), m.adUnitId);
    }

    @Test
    public void premiumUsersSkipConsentAndAds() {
        context.getSharedPreferences("AppPrefs", 0).edit().putBoolean("premiumOn", true).commit();
        // Built without idling: for a premium user, setup alone has already started the start
        // screen. The idle(1000) afterwards then shows that no consent request, ad manager or
        // second activity follows.
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertOpensStartScreen(a);
        idle(1000);
        assertNull(Preferences.consentCallback);
        assertNull(TouchpadActivity.adManager);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void consentErrorOffersRetryAndReset() {
        // The next consent request fails with this error. Its message becomes the dialog's
        // message, and nothing is started while the dialog shows.
        ConsentManager.failNextRequest(new FormError("offline", 2));
        LoadingActivity a = launch();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("offline", shadowOf(d).getMessage().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Queued before the retry click, so the retried request fails too and a second dialog
        // replaces the first.
        ConsentManager.failNextRequest(new FormError("still offline", 2));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(d.isShowing());
        AlertDialog d2 = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("still offline", shadowOf(d2).getMessage().toString());
        assertNull(TouchpadActivity.adManager);
        // The negative button resets consent. After it, the start screen opens and the ad manager
        // exists.
        d2.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(d2.isShowing());
        assertOpensStartScreen(a);
        assertNotNull(TouchpadActivity.adManager);
        // the reset asked for the consent form again, and it was answered
        assertEquals(1, context.getSharedPreferences(context.getPackageName() + "_preferences", 0)
                .getInt("consent_type", 0));
    }

    @Test
    public void firstAdFailingFallsBackToTheSecond() {
        LoadingActivity a = launch();
        TouchpadAdManager m = TouchpadActivity.adManager;
        // failLoads is on only during the load call and is off again before the looper runs. The
        // result is an empty first slot and a filled second one.
        Interstitial.failLoads = true;
        m.load(a);
        Interstitial.failLoads = false;
        idle(0);
        assertNull(m.firstAd);
        assertNotNull(m.secondAd);
        // Leaving settings shows the second ad: its slot empties, loaded becomes false, and the
        // show time is recorded.
        visitSettings();
        assertNull(m.secondAd);
        assertFalse(m.loaded);
        assertTrue(m.lastShownTime > 0);
    }

    @Test
    public void adShowsAtMostOnceInFiveMinutes() {
        launch();
        TouchpadAdManager m = TouchpadActivity.adManager;
        visitSettings();
        assertNull(m.firstAd);
        long shown = m.lastShownTime;
        assertTrue(shown > 0);
        m.lastShownTime -= 290_000; // shown 4m50s ago
        // Under five minutes have passed, so this visit loads a new first ad but does not show it,
        // and lastShownTime keeps its moved-back value.
        visitSettings();
        assertNotNull(m.firstAd);
        assertEquals(shown - 290_000, m.lastShownTime);
        m.lastShownTime -= 10_000; // 5 minutes ago
        // Moving it another 10 000 ms back makes the gap 300 000 ms, so this visit shows the ad
        // and resets lastShownTime to now, at or after the first show.
        visitSettings();
        assertNull(m.firstAd);
        assertTrue(m.lastShownTime >= shown);
    }

    @Test
    public void appIsInTheBackground500msAfterItsLastScreenStopsButNotOnRotation() {
        ActivityController<HelpActivity> h = Robolectric.buildActivity(HelpActivity.class).setup();
        assertTrue(Controller.inForeground);
        // recreate simulates a rotation: the activity is torn down and rebuilt at once, and the
        // app stays in the foreground even after a second of idling.
        h.recreate();
        idle(1000);
        assertTrue(Controller.inForeground);
        h.pause().stop();
        // Worked timing: 499 ms after the stop the app still counts as in the foreground, and one
        // more millisecond, 500 in all, switches it to the background.
        idle(499);
        assertTrue(Controller.inForeground);
        idle(1);
        assertFalse(Controller.inForeground);
        h.restart().resume();
        assertTrue(Controller.inForeground);
    }

    @Test
    public void touchpadShowsConnectingOnRestartOnlyInTheForeground() {
        ActivityController<TouchpadActivity> t = connectedTouchpad();
        Dialog first = ShadowDialog.getLatestDialog();
        t.pause().stop();
        // 100 ms is inside the 500 ms window, so the restart happens in the foreground and shows a
        // new dialog.
        idle(100);
        t.restart().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
        again.dismiss();
        t.pause().stop();
        // After 600 ms the app is in the background, so the restart shows no new dialog and the
        // latest dialog is still the dismissed one.
        idle(600);
        t.restart().resume();
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
