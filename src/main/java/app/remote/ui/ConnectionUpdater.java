package app.remote.ui;

import android.widget.ImageButton;

import info.syviren.remotecontrol.R;
import info.syviren.remotecontrol.activities.TouchpadActivity;

/**
 * The touchpad screen's side of a connection change: the status icon, and on connect the
 * connecting dialog closed and the touchpad set up.
 */
public final class ConnectionUpdater implements Runnable {
    public final boolean connected;
    public final TouchpadActivity activity;

    public ConnectionUpdater(boolean connected, TouchpadActivity activity) {
        this.connected = connected;
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageButton statusImage = activity.getStatusImage();
        // Without a status image the icon is skipped, but the connect steps still run.
        if (statusImage != null) {
            statusImage.setImageResource(connected ? R.drawable.ic_bluetooth_on : R.drawable.ic_bluetooth_off);
        }
        // On disconnect only the icon changes; the dialog and the touchpad are left as they are.
        if (connected) {
            activity.dismissDialog();
            activity.setupTouchpad();
        }
    }
}
