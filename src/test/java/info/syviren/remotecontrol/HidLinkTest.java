package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.hid.BluetoothHidManager;

import host.HostHidDevice;
import host.Phone;

import info.syviren.remotecontrol.activities.TouchpadActivity;

import org.junit.Test;

public class HidLinkTest extends AppTest {
    @Test
    public void touchpadConnectsToTheHostAndRegistersTheHidApp() {
        TouchpadActivity activity = connectedTouchpad().get();
        assertNotNull(HostHidDevice.sdpSettings);
        assertEquals(Phone.PC_ADDRESS, BluetoothHidManager.connectedDevice.getAddress());
        assertNotNull(activity.keyboardReport);
    }
}
