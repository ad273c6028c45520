package hid;

import app.hid.BluetoothHidManager;

/**
 * Sends a consumer-control report (report id 2): one 16-bit usage, low byte first; all zero
 * releases the key.
 */
public final class MediaKeySender {
    private MediaKeySender() {
    }

    public static void send(byte[] usage) {
        // usage is sent as given. Release the key by sending an all-zero array after it.
        BluetoothHidManager.sendReport(usage);
    }
}
