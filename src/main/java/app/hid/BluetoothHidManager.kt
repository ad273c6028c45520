/*
 * Keeps one app-wide Bluetooth HID device session. init stores the application context and adapter
 * once, and when the system connects the HID_DEVICE proxy, onServiceConnected registers the app
 * with lazily built SDP settings and the shared callback object. sendReport pushes reports through
 * that proxy to connectedDevice, and resetHidDevice unregisters, closes and reopens the proxy so
 * registration runs again. The state lives in plain mutable fields shared by these calls.
 */
package app.hid

import ads.DispatchRunnable
import app.remote.ui.TouchpadHidCallback
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothHidDeviceAppSdpSettings
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import info.syviren.remotecontrol.activities.TouchpadActivity

// Bluetooth HID
object BluetoothHidManager : BluetoothProfile.ServiceListener {
    /**
     * Built on first use in onServiceConnected and reused by every later registration.
     */
    @JvmField
    val sdpSettings = lazy(HidAppCallbackFactory())

    @JvmField
    val hidCallbacks = HidServiceListener()

    @JvmField
    var appContext: Context? = null

    @JvmField
    var bluetoothAdapter: BluetoothAdapter? = null

    @JvmField
    var hidDevice: BluetoothHidDevice? = null

    /**
     * While null, sendReport sends nothing; a reset clears it.
     */
    @JvmField
    var connectedDevice: BluetoothDevice? = null

    @JvmField
    var pendingCallback: TouchpadHidCallback? = null

    /**
     * Stays true once set, so init runs its body only for the first activity passed in.
     */
    @JvmField
    var initialized = false

    @JvmField
    var activeCallback: TouchpadHidCallback? = null

    /**
     * Unregisters the app, then closes and reopens the HID proxy so onServiceConnected registers
     * again. The proxy is reopened only after init has set appContext. The address reaches
     * DispatchRunnable after 2 s.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun resetHidDevice(address: String) {
        hidDevice?.unregisterApp()
        // Without appContext, only unregisterApp runs, and hidDevice and connectedDevice keep
        // their values.
        appContext?.let {
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HID_DEVICE, hidDevice)
            hidDevice = null
            connectedDevice = null
            bluetoothAdapter?.getProfileProxy(it, this, BluetoothProfile.HID_DEVICE)
        }
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(4, address), 2000L)
    }

    @JvmStatic
    fun init(activity: TouchpadActivity) {
        if (!initialized) {
            val applicationContext = activity.applicationContext
            appContext = applicationContext
            val systemService = applicationContext?.getSystemService("bluetooth")
            bluetoothAdapter = (systemService as BluetoothManager).getAdapter()
            initialized = true
        }
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun sendReport(report: ByteArray) {
        // Does nothing unless both a device and a proxy are set; 2 is passed as the report ID
        // argument of BluetoothHidDevice.sendReport.
        connectedDevice?.let {
            hidDevice?.sendReport(
                it,
                2,
                report
            )
        }
    }


    @SuppressLint("MissingPermission")
    override fun onServiceConnected(i: Int, bluetoothProfile: BluetoothProfile?) {
        if (i == BluetoothProfile.HID_DEVICE) {
            val device = bluetoothProfile as BluetoothHidDevice
            hidDevice = device
            device.registerApp(
                sdpSettings.value as BluetoothHidDeviceAppSdpSettings,
                null,
                null,
                HidExecutor(0),
                hidCallbacks
            )
            // A remembered device triggers a reset; the reset clears connectedDevice before the
            // proxy reopens, so the next connect does not reset again.
            connectedDevice?.let {
                resetHidDevice(
                    it.getAddress()
                )
            }
        }
    }


    @SuppressLint("MissingPermission")
    override fun onServiceDisconnected(i: Int) {
        // Only the proxy is dropped; connectedDevice is kept.
        if (i == BluetoothProfile.HID_DEVICE) {
            hidDevice = null
        }
    }
}
