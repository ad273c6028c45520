package hidreport;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;

import app.hid.BluetoothHidManager;

/**
 * An input report of one report id for one host, sent as its buffer stands.
 */
public abstract class HidReport {
    public final int reportId;
    public final byte[] buffer;
    public final BluetoothHidDevice hidDevice;
    public final BluetoothDevice device;

    HidReport(int reportId, int size, BluetoothHidDevice hidDevice, BluetoothDevice device) {
        this.reportId = reportId;
        // Zeroed at creation and reused by every send, so callers edit it in place.
        this.buffer = new byte[size];
        this.hidDevice = hidDevice;
        this.device = device;
    }

    /** Sends the report as it stands; dropped when no host is connected. */
    @SuppressLint("MissingPermission")
    public void send() {
        // Dropped without error while no host is connected.
        if (BluetoothHidManager.connectedDevice != null) {
            hidDevice.sendReport(device, reportId, buffer);
        }
    }
}
