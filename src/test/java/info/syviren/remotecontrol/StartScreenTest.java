/*
 * Robolectric tests for StartScreenActivity. They cover the paired-device list, the confirm dialog
 * that leads to TouchpadActivity, and the first-run dialog. They also cover the dialogs shown when
 * the Bluetooth permission is missing, Bluetooth is off, or nothing is paired. Each test stores
 * firstRun before building the screen, taps views or dialog buttons found by their text, and
 * checks the next started intent. The recovery cases go out to a settings page, change the
 * permission or adapter in the shadow, and return through a stop and restart, after which the list
 * must fill.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import host.Phone;

import info.syviren.remotecontrol.activities.HelpActivity;
import info.syviren.remotecontrol.activities.PrivacyPolicyActivity;
import info.syviren.remotecontrol.activities.SettingsActivity;
import info.syviren.remotecontrol.activities.StartScreenActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StartScreenTest extends AppTest {
    private ActivityController<StartScreenActivity> c;
    private StartScreenActivity a;

    /**
     * Stored before setup, because the first-run dialog is checked right after the screen is
     * built.
     */
    private void open(boolean firstRun) {
        context.getSharedPreferences("AppPrefs", 0).edit().putBoolean("firstRun", firstRun).commit();
        c = Robolectric.buildActivity(StartScreenActivity.class).setup();
        a = c.get();
    }

    /**
     * Reads the labels of the deviceList children in order. Each child is cast to TextView, so any
     * other kind of child throws ClassCastException.
     */
    private List<String> devices() {
        LinearLayout list = a.findViewById(R.id.deviceList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. It returns the result of
     * performClick, which is true only when a click listener ran. A match whose click ran no
     * listener gives false, and the search goes on to later children.
     */
    private static boolean tap(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The text is also the assertion message, so a missing button is named in the failure.
     */
    private static void tapDialog(String text) {
        assertTrue(text, tap(dialog().getWindow().getDecorView(), text));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next intent,
     * and null once none are left.
     */
    private Intent started() {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Leaves and returns to the screen, as after a trip to a settings page; idle(0) then runs
     * whatever the return posted to the main looper.
     */
    private void comeBack() {
        c.pause().stop().restart().resume();
        idle(0);
    }

    private BluetoothAdapter adapter() {
        return context.getSystemService(BluetoothManager.class).getAdapter();
    }

    @Test
    public void pickingAPairedDeviceOpensTheTouchpadForIt() {
        open(false);
        assertEquals(List.of("Living Room TV", "Office PC"), devices());
        // The tap opens a confirm dialog that names the device. Only Connect starts the touchpad,
        // with the device's name and address as extras.
        assertTrue(tap(a.findViewById(R.id.deviceList), "Office PC"));
        assertEquals("Connect to Office PC?",
                ((TextView) dialog().findViewById(R.id.deviceDialogMessage)).getText().toString());
        tapDialog("Connect");
        assertFalse(dialog().isShowing());
        Intent i = started();
        assertEquals(TouchpadActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Office PC", i.getStringExtra("DEVICE_NAME"));
        assertEquals(Phone.PC_ADDRESS, i.getStringExtra("DEVICE_ADDRESS"));
    }

    @Test
    public void cancelInTheConfirmDialogConnectsNothing() {
        open(false);
        tap(a.findViewById(R.id.deviceList), "Living Room TV");
        tapDialog("Cancel");
        assertFalse(dialog().isShowing());
        assertNull(started());
    }

    @Test
    public void firstRunAcceptIsRememberedAndListsTheDevices() {
        open(true);
        // On first run the dialog is showing and the list stays empty until Accept is tapped.
        assertTrue(dialog().isShowing());
        assertEquals(List.of(), devices());
        tapDialog("Accept");
        assertFalse(dialog().isShowing());
        assertFalse(a.getSharedPreferences("AppPrefs", 0).getBoolean("firstRun", true));
        assertEquals(2, devices().size());
    }

    @Test
    public void firstRunCloseQuits() {
        open(true);
        tapDialog("Close");
        assertTrue(a.isFinishing());
        // Close finishes the screen and leaves firstRun true.
        assertTrue(a.getSharedPreferences("AppPrefs", 0).getBoolean("firstRun", true));
        assertEquals(List.of(), devices());
    }

    @Test
    public void missingPermissionOffersAppSettingsAndChecksAgainOnReturn() {
        // With BLUETOOTH_CONNECT denied, the list stays empty and the dialog offers this package's
        // app-details page, addressed as a package: URI.
        shadowOf((Application) context).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        open(false);
        assertEquals(List.of(), devices());
        tapDialog("App settings");
        Intent i = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + a.getPackageName(), i.getDataString());
        assertFalse(dialog().isShowing());
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Once the permission is granted in the shadow, coming back is enough to fill the list;
        // nothing is tapped.
        comeBack();
        assertEquals(2, devices().size());
    }

    @Test
    public void bluetoothOffOffersBluetoothSettingsAndChecksAgainOnReturn() {
        // Same recovery path with the adapter turned off: the dialog opens Bluetooth settings, and
        // the list fills after Bluetooth is turned on and the screen comes back.
        shadowOf(adapter()).setEnabled(false);
        open(false);
        assertEquals(List.of(), devices());
        tapDialog("Bluetooth settings");
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started().getAction());
        assertFalse(dialog().isShowing());
        shadowOf(adapter()).setEnabled(true);
        comeBack();
        assertEquals(2, devices().size());
    }

    @Test
    public void noPairedDeviceOffersBluetoothSettings() {
        // An empty bonded set shows noDevicesText. Phone.setUp() is called again before returning,
        // after which the two devices replace the text.
        shadowOf(adapter()).setBondedDevices(Collections.emptySet());
        open(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.noDevicesText).getVisibility());
        tapDialog("Bluetooth settings");
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started().getAction());
        assertFalse(dialog().isShowing());
        Phone.setUp();
        comeBack();
        assertEquals(2, devices().size());
        assertEquals(View.GONE, a.findViewById(R.id.noDevicesText).getVisibility());
    }

    @Test
    public void screenButtonsOpenTheirPagesAndExit() {
        open(false);
        // Each row pairs a button id with the activity it must start. started() is read once per
        // click, so each assertion sees that click's intent.
        Object[][] rows = {{R.id.btnSettings, SettingsActivity.class}, {R.id.btnPrivacyPolicy, PrivacyPolicyActivity.class},
                {R.id.btnHelp, HelpActivity.class}};
        for (Object[] row : rows) {
            a.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), started().getComponent().getClassName());
        }
        // Bluetooth settings is matched by its action rather than a class, and Exit finishes the
        // screen.
        a.findViewById(R.id.btnBluetoothSettings).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started().getAction());
        a.findViewById(R.id.btnExit).performClick();
        assertTrue(a.isFinishing());
    }
}
