/*
 * Switches on Robolectric's adapter, grants the Bluetooth permissions, bonds a TV and a computer,
 * and installs a shadowed HID proxy.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the phone's Bluetooth side: the adapter switched on with two bonded hosts, a TV and
 * a computer, whose HID_DEVICE proxy is the HostHidDevice stand-in, and the permissions granted.
 */
public final class Phone {
    public static final String TV_ADDRESS = "00:11:22:33:44:01";
    public static final String PC_ADDRESS = "00:11:22:33:44:02";

    private Phone() {
    }

    public static BluetoothAdapter setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(device(adapter, TV_ADDRESS, "Living Room TV"));
        bonded.add(device(adapter, PC_ADDRESS, "Office PC"));
        shadowOf(adapter).setBondedDevices(bonded);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HID_DEVICE, Shadow.newInstanceOf(BluetoothHidDevice.class));
        return adapter;
    }

    private static BluetoothDevice device(BluetoothAdapter adapter, String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        return device;
    }
}
