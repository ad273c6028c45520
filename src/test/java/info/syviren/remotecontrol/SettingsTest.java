/*
 * Robolectric tests that drive SettingsActivity, reached from the touchpad menu or opened on its
 * own. Each setting is checked three ways: what it writes to the AppPrefs preferences, what a
 * freshly built SettingsActivity shows, and what TouchpadActivity does with it. Where a
 * SettingsCache field is set to null before a reopen, the reopened screen must show the saved
 * choice. Started screens are followed by taking the next started intent from the shadow of the
 * activity that launched them. That call removes the intent it returns, so each started screen is
 * taken exactly once, in order. HID output is read through reports(3) as four hex bytes: buttons,
 * x, y and wheel.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import admob.AdMobRequest;

import ads.TouchpadAdManager;

import app.input.InputSender;

import billing.BillingConnection;

import prefs.SettingsCache;

import info.syviren.remotecontrol.activities.HelpActivity;
import info.syviren.remotecontrol.activities.PrivacyPolicyActivity;
import info.syviren.remotecontrol.activities.SettingsActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import sound.SoundIds;

public class SettingsTest extends AppTest {
    /**
     * Takes the next intent started by from and checks that it names cls; if nothing was started
     * this throws rather than failing the assertion. It then builds cls from that same intent, so
     * the new screen gets the extras it was sent with.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static ActivityController<SettingsActivity> open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    /**
     * True when the window flags have the FLAG_KEEP_SCREEN_ON bit set; every other flag is masked
     * off.
     */
    private static boolean keepsOn(Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * performClick runs the view's click listener directly, with no touch events.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void mouseSpeedIsStoredShownAgainAndUsedByTheTouchpad() {
        TouchpadActivity pad = connectedTouchpad().get();
        tap(pad, R.id.menuButton);
        ActivityController<SettingsActivity> c = next(pad, SettingsActivity.class);
        // Progress 1 is what the bar shows before anything has been stored.
        assertEquals(1, c.get().mouseSpeedBar.getProgress());
        c.get().mouseSpeedBar.setProgress(2);
        // The close button finishes the activity, and the controller then runs pause, stop and
        // destroy before the screen is reopened below.
        tap(c.get(), R.id.btnClose);
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        assertEquals(2, open().get().mouseSpeedBar.getProgress());
        // The returned list is discarded, so the final reports(3) holds only the drag below.
        reports(3);
        View view = pad.findViewById(R.id.touchpad_view);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Worked example: the finger moves from (100, 100) to (110, 105), which is 10 by 5. At
        // speed 2.0 that becomes 20 by 10, hex 14 and 0a.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 110, 105, 0));
        assertEquals(2.0f, InputSender.mouseSpeed, 0f);
        assertEquals("[00 14 0a 00]", reports(3).toString());
    }

    @Test
    public void switchesAreAppliedAtOnceShownAgainAndObeyedByTheTouchpad() {
        ActivityController<TouchpadActivity> pc = connectedTouchpad();
        TouchpadActivity pad = pc.get();
        // By default the touchpad keeps the screen on, and a tap both plays the key sound and
        // vibrates.
        assertTrue(keepsOn(pad));
        assertEquals("sound true, vibration true", onTap(pad));
        tap(pad, R.id.menuButton);
        // The touchpad is stopped under the settings screen, so the restart below shows what it
        // does on coming back from settings.
        pc.pause().stop();
        ActivityController<SettingsActivity> c = next(pad, SettingsActivity.class);
        SettingsActivity s = c.get();
        assertTrue(s.keepScreenOnSwitch.isChecked() && s.soundSwitch.isChecked() && s.vibrationSwitch.isChecked());
        assertTrue(keepsOn(s));
        // The flag is checked on the settings window right after the click, so the switch applies
        // its change before the screen closes.
        s.keepScreenOnSwitch.performClick();
        assertFalse(keepsOn(s));
        s.soundSwitch.performClick();
        // This screen is closed with back, the other one with btnClose; both must finish the
        // activity and keep the changes.
        s.onBackPressed();
        assertTrue(s.isFinishing());
        c.pause().stop().destroy();
        pc.restart().resume();
        assertFalse(keepsOn(pad));
        assertEquals("sound false, vibration true", onTap(pad));
        // With the cached sound value cleared, the reopened screen must show the stored state:
        // screen-on off, sound off, vibration on.
        SettingsCache.soundOn = null;
        c = open();
        s = c.get();
        assertFalse(s.keepScreenOnSwitch.isChecked() || s.soundSwitch.isChecked() || keepsOn(s));
        assertTrue(s.vibrationSwitch.isChecked());
        // Unlike the earlier changes, the touchpad is not restarted after this one, yet its next
        // tap already gives no vibration.
        s.vibrationSwitch.performClick();
        c.pause().stop().destroy();
        assertEquals("sound false, vibration false", onTap(pad));
        SettingsCache.vibrationOn = null;
        assertFalse(open().get().vibrationSwitch.isChecked());
    }

    /**
     * Reports the sound and vibration produced by one numButton tap as a single string, so that
     * both are compared at once.
     */
    private static String onTap(TouchpadActivity pad) {
        idle(200);
        // R.raw.down is marked loaded in the shadow SoundPool before the tap that should play it.
        shadowOf(SoundIds.soundPool).notifyResourceLoaded(R.raw.down, true);
        tap(pad, R.id.numButton);
        return "sound " + shadowOf(SoundIds.soundPool).wasResourcePlayed(R.raw.down)
                + ", vibration " + shadowOf(pad.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void deviceModeRadioGroupIsStoredShownAgainAndUsedByTheTouchpad() {
        SettingsActivity s = open().get();
        // Auto is the checked choice before anything has been stored.
        assertTrue(((RadioButton) s.findViewById(R.id.radioButtonAuto)).isChecked());
        tap(s, R.id.radioButtonMobile);
        // The Mobile button stores SMART_TV under keyboardMode, and a touchpad opened afterwards
        // reports smart-TV mode. Tablet stores COMPUTER, and Auto stores AUTO.
        assertEquals("SMART_TV", prefs().getString("keyboardMode", null));
        assertEquals(Boolean.TRUE, connectedTouchpad().get().getSmartTvMode());
        tap(s, R.id.radioButtonTablet);
        assertEquals("COMPUTER", prefs().getString("keyboardMode", null));
        // With the cached mode cleared, the reopened screen must show Tablet checked, from the
        // stored COMPUTER value.
        SettingsCache.deviceMode = null;
        s = open().get();
        assertTrue(((RadioButton) s.findViewById(R.id.radioButtonTablet)).isChecked());
        tap(s, R.id.radioButtonAuto);
        assertEquals("AUTO", prefs().getString("keyboardMode", null));
    }

    @Test
    public void hundredTapsOnTheVersionRowTogglePremium() {
        SettingsActivity s = open().get();
        TextView version = s.findViewById(R.id.textViewAppVersion);
        assertTrue(version.getText().toString().startsWith("Remote Control\nVersion 1\n"));
        // Worked count: 99 taps leave premium off and the 100th turns it on. A further 100 taps,
        // on the still-open first screen, turn it off again.
        for (int i = 0; i < 99; i++) tap(s, R.id.layoutAppVersion);
        assertFalse(prefs().getBoolean("premiumOn", false));
        tap(s, R.id.layoutAppVersion);
        assertTrue(prefs().getBoolean("premiumOn", false));
        assertEquals("You are Premium!!", ShadowToast.getTextOfLatestToast());
        // A fresh screen shows the word Premium after the version number.
        version = open().get().findViewById(R.id.textViewAppVersion);
        assertTrue(version.getText().toString().startsWith("Remote Control\nVersion 1 Premium\n"));
        for (int i = 0; i < 100; i++) tap(s, R.id.layoutAppVersion);
        assertFalse(prefs().getBoolean("premiumOn", true));
        assertEquals("You are NOT Premium!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsShowsThePriceAndTellsTheUserThePurchaseWasNotPaid() {
        SettingsActivity s = open().get();
        assertTrue(((TextView) s.findViewById(R.id.textViewPriceRemoveAds)).getText().toString().contains("1.99"));
        tap(s, R.id.layoutRemoveAds);
        // idle(10) lets the purchase flow's posted results run. With nothing marked purchased, the
        // flow ends in the cancelled toast and premium stays off.
        idle(10);
        assertEquals("Purchase cancelled.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("premiumOn", false));
    }

    @Test
    public void aPaidRemoveAdsPurchaseTurnsPremiumOnAndThanksTheUser() {
        SettingsActivity s = open().get();
        // Marking premium_version as purchased before the tap makes the same flow end paid:
        // premium is stored and the thank-you toast shows.
        BillingConnection.markPurchased("premium_version");
        tap(s, R.id.layoutRemoveAds);
        idle(10);
        assertTrue(prefs().getBoolean("premiumOn", false));
        assertEquals("Thank you! Ads are removed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumHidesThePurchaseRowsAndNeitherLoadsNorShowsTheAd() {
        // A new ad manager with two ad ids replaces any left from earlier tests, so firstAd starts
        // out null.
        TouchpadAdManager.adRequest = new AdMobRequest();
        TouchpadAdManager ads = TouchpadActivity.adManager = new TouchpadAdManager("first", "second");
        prefs().edit().putBoolean("premiumOn", true).commit();
        ActivityController<SettingsActivity> c = open();
        assertEquals(View.GONE, c.get().findViewById(R.id.layoutRemoveAds).getVisibility());
        assertEquals(View.GONE, c.get().findViewById(R.id.layoutPremiumVersion).getVisibility());
        assertNull(ads.firstAd);
        // Loading by hand does fill firstAd. A lastShownTime of 0 after settings closes therefore
        // shows that an ad was ready but was not shown.
        ads.load(c.get());
        idle(10);
        c.pause().stop().destroy();
        assertNotNull(ads.firstAd);
        assertEquals(0, ads.lastShownTime);
    }

    @Test
    public void helpAndPrivacyOpenFromTheirRowsAndCloseWithBackOrClose() {
        SettingsActivity s = open().get();
        // This row opens HelpActivity. Each of the two screens is opened twice: once closed with
        // back and once with btnClose.
        tap(s, R.id.layoutRestoreDeviceHistoryDialog);
        HelpActivity help = next(s, HelpActivity.class).get();
        help.onBackPressed();
        assertTrue(help.isFinishing());
        tap(s, R.id.layoutRestoreDeviceHistoryDialog);
        help = next(s, HelpActivity.class).get();
        tap(help, R.id.btnClose);
        assertTrue(help.isFinishing());
        tap(s, R.id.layoutRestoreDefaultValues);
        PrivacyPolicyActivity privacy = next(s, PrivacyPolicyActivity.class).get();
        ShadowWebView web = shadowOf(privacy.webView);
        assertEquals("https://policy.example/privacy", web.getLastLoadedUrl());
        // The progress bar stays visible until the WebView client reports the page finished, so
        // the test calls onPageFinished itself.
        assertEquals(View.VISIBLE, privacy.progressBar.getVisibility());
        web.getWebViewClient().onPageFinished(privacy.webView, web.getLastLoadedUrl());
        assertEquals(View.GONE, privacy.progressBar.getVisibility());
        assertEquals(View.VISIBLE, privacy.webView.getVisibility());
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        tap(s, R.id.layoutRestoreDefaultValues);
        privacy = next(s, PrivacyPolicyActivity.class).get();
        tap(privacy, R.id.btnClose);
        assertTrue(privacy.isFinishing());
    }
}
