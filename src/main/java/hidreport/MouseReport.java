package hidreport;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;

/**
 * Mouse input report (report id 3): button bits (1 left, 2 right, 4 middle), then the relative x,
 * y and wheel movement.
 */
public final class MouseReport extends HidReport {
    public MouseReport(BluetoothHidDevice hidDevice, BluetoothDevice device) {
        // Four bytes: buttons, x, y, wheel. x, y and wheel are signed.
        super(3, 4, hidDevice, device);
    }
}
