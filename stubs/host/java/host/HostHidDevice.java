/*
 * Fakes the HID device proxy with static state that all shadow instances share. registerApp stores
 * the callback and executor, connect and disconnect track a single host and log to events, and
 * sendReport keeps a copy of each report sent to that host. reset clears all of it between tests.
 */
package host;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.bluetooth.BluetoothHidDeviceAppQosSettings;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the paired computer or TV: a Robolectric shadow of BluetoothHidDevice. It answers
 * registration and connection through the app's callback and records every report the app sends.
 */
@Implements(BluetoothHidDevice.class)
public class HostHidDevice {
    /** One report received by the host. */
    public static final class Report {
        public final BluetoothDevice device;
        public final int id;
        public final byte[] data;

        Report(BluetoothDevice device, int id, byte[] data) {
            this.device = device;
            this.id = id;
            this.data = data;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder("report " + id + " [");
            for (int i = 0; i < data.length; i++) {
                text.append(i == 0 ? "" : " ").append(String.format("%02x", data[i] & 0xFF));
            }
            return text.append("]").toString();
        }
    }

    public static final List<Report> reports = Collections.synchronizedList(new ArrayList<>());
    /** What happened to the link: registration and connection changes, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static BluetoothHidDeviceAppSdpSettings sdpSettings;
    static BluetoothHidDevice.Callback callback;
    static Executor executor;
    static BluetoothDevice connected;

    @Resetter
    public static void reset() {
        reports.clear();
        events.clear();
        sdpSettings = null;
        callback = null;
        executor = null;
        connected = null;
    }

    /** The host that is connected now, or null. */
    public static BluetoothDevice connectedHost() {
        return connected;
    }

    @Implementation
    protected boolean registerApp(BluetoothHidDeviceAppSdpSettings sdp, BluetoothHidDeviceAppQosSettings inQos,
                                  BluetoothHidDeviceAppQosSettings outQos, Executor executor, BluetoothHidDevice.Callback callback) {
        HostHidDevice.sdpSettings = sdp;
        HostHidDevice.executor = executor;
        HostHidDevice.callback = callback;
        events.add("app registered: " + sdp.getName());
        // Unlike the platform, which passes the QoS settings to its service, this ignores both QoS
        // arguments and reports a null plugged device.
        executor.execute(() -> callback.onAppStatusChanged(null, true));
        return true;
    }

    @Implementation
    protected boolean unregisterApp() {
        BluetoothHidDevice.Callback old = callback;
        if (old == null) {
            return false;
        }
        callback = null;
        connected = null;
        events.add("app unregistered");
        executor.execute(() -> old.onAppStatusChanged(null, false));
        return true;
    }

    @Implementation
    protected boolean connect(BluetoothDevice device) {
        if (callback == null) {
            return false;
        }
        if (!device.equals(connected)) {
            connected = device;
            events.add("connected to " + device.getAddress());
            BluetoothHidDevice.Callback current = callback;
            executor.execute(() -> current.onConnectionStateChanged(device, BluetoothProfile.STATE_CONNECTED));
        }
        return true;
    }

    @Implementation
    protected boolean disconnect(BluetoothDevice device) {
        if (callback == null || !device.equals(connected)) {
            return false;
        }
        connected = null;
        events.add("disconnected from " + device.getAddress());
        BluetoothHidDevice.Callback current = callback;
        executor.execute(() -> current.onConnectionStateChanged(device, BluetoothProfile.STATE_DISCONNECTED));
        return true;
    }

    @Implementation
    protected boolean sendReport(BluetoothDevice device, int id, byte[] data) {
        if (!device.equals(connected)) {
            return false;
        }
        reports.add(new Report(device, id, data.clone()));
        return true;
    }
}
