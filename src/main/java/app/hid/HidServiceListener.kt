package app.hid

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothProfile

/**
 * The HID device callback: keeps the connected host and tells the touchpad's two callbacks when
 * a host connects or leaves.
 */
class HidServiceListener : BluetoothHidDevice.Callback() {
    @SuppressLint("MissingPermission")
    override fun onConnectionStateChanged(device: BluetoothDevice, state: Int) {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            // The host is stored before the callbacks run, so a report sent from them passes
            // HidReport's connected check.
            BluetoothHidManager.connectedDevice = device
            // activeCallback runs only when the HID device proxy is present.
            BluetoothHidManager.hidDevice?.let { BluetoothHidManager.activeCallback?.invoke(it, device) }
            BluetoothHidManager.pendingCallback?.invoke(true, device.name)
        } else if (state == BluetoothProfile.STATE_DISCONNECTED && device == BluetoothHidManager.connectedDevice) {
            BluetoothHidManager.connectedDevice = null
            BluetoothHidManager.pendingCallback?.invoke(false, device.name)
        }
    }
}
