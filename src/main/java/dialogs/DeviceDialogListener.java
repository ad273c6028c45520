/*
 * Handles the connect button of a device dialog. It dismisses the dialog, then starts
 * TouchpadActivity with the chosen device's name and address as extras.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import info.syviren.remotecontrol.activities.TouchpadActivity;

/**
 * Connect button of the device dialog: closes it and opens the touchpad for that device.
 */
public final class DeviceDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public final BluetoothDevice device;
    public final int kind;

    public DeviceDialogListener(Dialog dialog, Activity activity, BluetoothDevice device, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, TouchpadActivity.class);
        // getName can return null when the name is not known yet, while the address is always
        // present.
        intent.putExtra("DEVICE_NAME", device.getName());
        intent.putExtra("DEVICE_ADDRESS", device.getAddress());
        activity.startActivity(intent);
    }
}
