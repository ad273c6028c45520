/*
 * Handles two kinds of Bluetooth HID callbacks through one two-argument function, with the branch
 * chosen by the index given at construction. Index 0 takes a connected flag and hands it to a
 * ConnectionUpdater run on the UI thread. Any other index takes the HID proxy and the remote
 * device and replaces the activity's keyboardReport and mouseReport, which the touchpad listeners
 * send through.
 */
package app.remote.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import hidreport.KeyboardReport;
import hidreport.MouseReport;

import info.syviren.remotecontrol.activities.TouchpadActivity;

public final class TouchpadHidCallback implements Function2<Object, Object, Object> {

    public final int index;
    public final TouchpadActivity activity;

    public TouchpadHidCallback(TouchpadActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TouchpadActivity activity = this.activity;

        switch (index) {
            case 0:
                // The casts expect a Boolean and a String. A null or differently typed argument
                // throws before anything runs.
                boolean connected = (Boolean) obj;
                String name = (String) obj2;
                // runOnUiThread runs the updater at once when already on the UI thread and posts
                // it otherwise.
                activity.runOnUiThread(new ConnectionUpdater(connected, activity));
                return Unit.INSTANCE;

            default:
                BluetoothHidDevice hidd = (BluetoothHidDevice) obj;
                BluetoothDevice device = (BluetoothDevice) obj2;
                Intrinsics.checkNotNullParameter(hidd, "hidd");
                Intrinsics.checkNotNullParameter(device, "device");
                // Each call builds new report objects bound to this proxy and device, replacing
                // any earlier ones.
                activity.keyboardReport = new KeyboardReport(hidd, device);
                activity.mouseReport = new MouseReport(hidd, device);
                return Unit.INSTANCE;
        }
    }
}
