package hidreport;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;

import java.util.Arrays;

/**
 * Keyboard input report (report id 1): modifier bits, a reserved byte, then up to six pressed key
 * usages.
 */
public final class KeyboardReport extends HidReport {
    public KeyboardReport(BluetoothHidDevice hidDevice, BluetoothDevice device) {
        super(1, 8, hidDevice, device);
    }

    /** Presses the key with the given modifier bits, then releases everything. */
    public void type(int modifiers, int usage) {
        buffer[0] = (byte) modifiers;
        // Byte 2 is the first key slot, after the modifier byte and the reserved byte.
        buffer[2] = (byte) usage;
        send();
        // Zeroing the whole buffer releases this key, the modifiers and any other key in the
        // report.
        Arrays.fill(buffer, (byte) 0);
        send();
    }
}
