/*
 * Drives the touchpad screen over its Bluetooth link to the Office PC host. The tests cover the
 * connecting dialog and status icon, the reports the host receives, and the report sizes the SDP
 * descriptor declares. They also cover a missing permission and how cancel, host drops, restarts
 * and destroy change the link. Time moves only through idle, so each test reads state at set
 * points around the connect step, which runs 2 s after the screen starts.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import app.hid.BluetoothHidManager;

import host.HostHidDevice;
import host.Phone;

import info.syviren.remotecontrol.activities.TouchpadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sound.SoundIds;

public class HidLinkTest extends AppTest {
    /**
     * Unlike connectedTouchpad, this returns without idling, so the connect step has not run and
     * the connecting dialog is still up.
     */
    private ActivityController<TouchpadActivity> open() {
        Intent intent = new Intent(context, TouchpadActivity.class)
                .putExtra("DEVICE_NAME", "Office PC").putExtra("DEVICE_ADDRESS", Phone.PC_ADDRESS);
        return Robolectric.buildActivity(TouchpadActivity.class, intent).setup();
    }

    /**
     * The drawable resource the status button was built from, ic_bluetooth_on or ic_bluetooth_off
     * in these tests.
     */
    private static int icon(TouchpadActivity a) {
        return shadowOf(((ImageButton) a.findViewById(R.id.statusImage)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends only a down event at (1, 1), with no up, so a test sees what a press alone sends.
     */
    private static void press(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void touchpadConnectsToTheHostAndSendsItsReports() {
        TouchpadActivity a = open().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Connecting to Office PC", ((TextView) dialog.findViewById(R.id.dialog)).getText().toString());
        assertTrue(dialog.findViewById(R.id.rotatingLogo).getAnimation() instanceof RotateAnimation);
        // Before the 2 s step the status shows off and the host has no connection.
        assertEquals(R.drawable.ic_bluetooth_off, icon(a));
        assertNull(HostHidDevice.connectedHost());
        idle(2000);
        assertEquals(Phone.PC_ADDRESS, HostHidDevice.connectedHost().getAddress());
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.ic_bluetooth_on, icon(a));
        a.findViewById(R.id.rowVolumeUp).performClick();
        // reports clears every stored report, not only id 1, so the next check starts from an
        // empty list.
        assertEquals(2, reports(1).size());
        press(a.findViewById(R.id.rowLeft));
        // The id 3 report carries 4 bytes, matching the 32 bits the descriptor test expects for id
        // 3.
        assertEquals(List.of("01 00 00 00"), reports(3));
        idle(1000);
        // A second later, with the link up, no not-connected alert has appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sdpDescriptorDeclaresKeyboardConsumerAndMouseReports() {
        connectedTouchpad();
        byte[] d = HostHidDevice.sdpSettings.getDescriptors();
        Map<Integer, Integer> bits = new TreeMap<>();
        int id = 0;
        int size = 0;
        int count = 0;
        // Walks the descriptor one item at a time: a prefix byte, then 0, 1, 2 or 4 data bytes,
        // where the low two bits give the count and 3 means 4.
        for (int i = 0; i < d.length; ) {
            int prefix = d[i] & 0xFF;
            int n = (prefix & 3) == 3 ? 4 : prefix & 3;
            int value = 0;
            for (int k = 0; k < n; k++) {
                // Data bytes are little-endian; e.g. the bytes 0x08 0x00 after a two-byte prefix
                // give the value 8.
                value |= (d[i + 1 + k] & 0xFF) << 8 * k;
            }
            // With the size bits masked off, the prefix picks the item. 0x84 sets the current
            // report id, 0x74 the field size in bits, and 0x94 the field count. Each 0x80 adds
            // size times count bits to the current id; e.g. prefix 0x75 with value 8 sets size 8.
            switch (prefix & 0xFC) {
                case 0x84: id = value; break;
                case 0x74: size = value; break;
                case 0x94: count = value; break;
                case 0x80: bits.merge(id, size * count, Integer::sum); break;
                default: break;
            }
            i += 1 + n;
        }
        // Report 1 spans 64 bits, the 8 bytes keyboard reports carry; report 2 spans 16 bits and
        // report 3 spans 32.
        assertEquals(Map.of(1, 64, 2, 16, 3, 32), bits);
    }

    @Test
    public void withoutPermissionAToastSaysSo() {
        // Denying this one permission before the screen opens is enough to get the toast.
        shadowOf((Application) context).denyPermissions(Manifest.permission.BLUETOOTH_ADMIN);
        open();
        assertEquals("Bluetooth permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelInTheConnectingDialogClosesTheScreen() {
        TouchpadActivity a = open().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel both closes the dialog and finishes the activity.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void hostDropTurnsTheStatusOff() {
        TouchpadActivity a = connectedTouchpad().get();
        // Disconnecting through the proxy changes the icon at once, with no idle needed.
        BluetoothHidManager.hidDevice.disconnect(HostHidDevice.connectedHost());
        assertEquals(R.drawable.ic_bluetooth_off, icon(a));
    }

    @Test
    public void onDestroyTearsTheLinkDownAndANewScreenConnectsAfresh() {
        ActivityController<TouchpadActivity> c = connectedTouchpad();
        BluetoothHidDevice proxy = BluetoothHidManager.hidDevice;
        BluetoothDevice pc = HostHidDevice.connectedHost();
        // After full teardown the old proxy can no longer connect, the sound pool is dropped and
        // the manager is uninitialised, so the next screen must set everything up again.
        c.pause().stop().destroy();
        assertNull(HostHidDevice.connectedHost());
        assertFalse(proxy.connect(pc));
        assertNull(SoundIds.soundPool);
        assertNull(BluetoothHidManager.connectedDevice);
        assertFalse(BluetoothHidManager.initialized);
        // A fresh screen goes through the whole setup and reaches the same host.
        connectedTouchpad();
        assertEquals(pc, HostHidDevice.connectedHost());
    }

    @Test
    public void notConnectedTwoAndAHalfSecondsAfterResumeShowsAnAlertWhoseCloseFinishes() {
        ActivityController<TouchpadActivity> c = connectedTouchpad();
        c.pause().resume();
        // The alert comes from a check 2.5 s after resume: the link drops at 2 s, nothing is shown
        // at 2.4 s, and the alert is up by 2.5 s.
        idle(2000);
        BluetoothHidManager.hidDevice.disconnect(HostHidDevice.connectedHost());
        idle(400);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(100);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(shadowOf(alert).getMessage().toString().contains("Office PC"));
        // The alert's own view is clicked; closing it also finishes the screen.
        shadowOf(alert).getView().performClick();
        assertFalse(alert.isShowing());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void afterADropTheRestartedScreenShowsTheDialogAndReconnects() {
        ActivityController<TouchpadActivity> c = connectedTouchpad();
        TouchpadActivity a = c.get();
        BluetoothHidManager.hidDevice.disconnect(HostHidDevice.connectedHost());
        // A restart after a drop shows the connecting dialog again and runs a new 2 s connect
        // step.
        c.pause().stop().restart().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle(2000);
        assertEquals(Phone.PC_ADDRESS, HostHidDevice.connectedHost().getAddress());
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.ic_bluetooth_on, icon(a));
    }

    @Test
    public void restartWithTheLinkUpLeavesNoConnectingDialogAndReleasesTheOldSoundPool() {
        ActivityController<TouchpadActivity> c = connectedTouchpad();
        SoundPool old = SoundIds.soundPool;
        // With the link still up, a restart leaves the dialog hidden and releases the sound pool
        // made before it.
        c.pause().stop().restart().resume();
        idle(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // 0 is AudioPlaybackConfiguration.PLAYER_STATE_RELEASED.
        assertEquals(0, (int) ReflectionHelpers.getField(old, "mState"));
    }
}
