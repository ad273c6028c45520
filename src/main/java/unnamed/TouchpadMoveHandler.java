package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.view.MotionEvent;
import android.view.View;

import app.hid.BluetoothHidManager;
import app.input.InputSender;

/**
 * Moves the host's pointer with one finger on the touchpad, by the finger's relative movement,
 * while the host it was made for is still the connected one.
 */
public final class TouchpadMoveHandler implements View.OnTouchListener {
    public final BluetoothHidDevice hidDevice;
    public final BluetoothDevice device;
    public final InputSender inputSender;
    private float lastX;
    private float lastY;

    public TouchpadMoveHandler(BluetoothHidDevice hidDevice, BluetoothDevice device, InputSender inputSender) {
        this.hidDevice = hidDevice;
        this.device = device;
        this.inputSender = inputSender;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A lifted finger restarts from the one still down, so the pointer does not jump.
                int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Compared by reference: after a reconnect with a new proxy or host, this handler
                // sends nothing. Two or more fingers never move the pointer.
                if (event.getPointerCount() == 1 && BluetoothHidManager.hidDevice == hidDevice
                        && BluetoothHidManager.connectedDevice == device) {
                    // A move from (100, 200) to (103, 195) sends move(3, -5).
                    inputSender.move(event.getX() - lastX, event.getY() - lastY);
                }
                // Updated even when nothing was sent, so movement made with a second finger down
                // is not replayed later as one jump.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            // Every event is consumed, so the view keeps receiving the rest of the gesture.
            default:
                return true;
        }
    }
}
