package hidreport;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;

import app.hid.BluetoothHidManager;

/**
 * Mouse input report (report id 3) for one host: button bits (1 left, 2 right, 4 middle), then the
 * relative x, y and wheel movement.
 */
public final class MouseReport {
    public static final int REPORT_ID = 3;
    public final byte[] buffer = new byte[4];
    public final BluetoothHidDevice hidDevice;
    public final BluetoothDevice device;

    public MouseReport(BluetoothHidDevice hidDevice, BluetoothDevice device) {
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
}
