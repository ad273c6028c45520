package hidreport;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;

import app.hid.BluetoothHidManager;

import java.util.Arrays;

/**
 * Keyboard input report (report id 1) for one host: modifier bits, a reserved byte, then up to six
 * pressed key usages.
 */
public final class KeyboardReport {
    public static final int REPORT_ID = 1;
    public final byte[] buffer = new byte[8];
    public final BluetoothHidDevice hidDevice;
    public final BluetoothDevice device;

    public KeyboardReport(BluetoothHidDevice hidDevice, BluetoothDevice device) {
        this.hidDevice = hidDevice;
        this.device = device;
    }

    /** Sends the report as it stands; dropped when no host is connected. */
    @SuppressLint("MissingPermission")
    public void send() {
        if (BluetoothHidManager.connectedDevice != null) {
            hidDevice.sendReport(device, REPORT_ID, buffer);
        }
    }

    /** Presses the key with the given modifier bits, then releases everything. */
    public void type(int modifiers, int usage) {
        buffer[0] = (byte) modifiers;
        buffer[2] = (byte) usage;
        send();
        Arrays.fill(buffer, (byte) 0);
        send();
    }
}
