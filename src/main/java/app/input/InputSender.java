package app.input;

import hidreport.MouseReport;

import info.syviren.remotecontrol.activities.TouchpadActivity;

/**
 * Sends the touchpad's pointer movement, scrolling and clicks through the activity's mouse report,
 * so a held button stays held while the pointer moves.
 */
public final class InputSender {
    /** Pointer speed multiplier from the settings, within 0.1 to 5.0. */
    public static float mouseSpeed = 1.0f;
    /** Finger travel, in pixels, for one wheel notch: 8, 6 or 4 from the settings. */
    public static int scrollStep = 6;

    public final TouchpadActivity activity;
    // Scaled movement not yet sent, so slow finger moves still add up to whole pixels.
    private float restX;
    private float restY;

    public InputSender(TouchpadActivity activity) {
        this.activity = activity;
    }

    /** Moves the pointer by the finger's movement times the mouse speed. */
    public void move(float dx, float dy) {
        // Example: three moves of 0.3 at speed 1.0 add up to 0.9 and send nothing. A fourth makes
        // 1.2, sends 1 and keeps 0.2. The cast truncates toward zero, so -1.7 sends -1 and keeps
        // -0.7.
        restX += dx * mouseSpeed;
        restY += dy * mouseSpeed;
        int x = (int) restX;
        int y = (int) restY;
        restX -= x;
        restY -= y;
        if (x != 0 || y != 0) {
            send(x, y, 0);
        }
    }

    /** Turns the wheel by the given notches (positive scrolls up). */
    public void scroll(int notches) {
        send(0, 0, notches);
    }

    /** Presses and releases the left button. */
    public void click() {
        MouseReport report = activity.mouseReport;
        if (report != null) {
            // Sets bit 0 (left) and keeps the other button bits, then clears only bit 0. A click
            // is always two reports.
            report.buffer[0] = (byte) (report.buffer[0] | 1);
            report.send();
            report.buffer[0] = (byte) (report.buffer[0] & ~1);
            report.send();
        }
    }

    private void send(int x, int y, int wheel) {
        MouseReport report = activity.mouseReport;
        if (report == null) {
            return;
        }
        // Each value is clamped to one signed byte, -127 to 127. A larger move is cut off, not
        // split.
        report.buffer[1] = clamp(x);
        report.buffer[2] = clamp(y);
        report.buffer[3] = clamp(wheel);
        report.send();
        // Movement bytes are zeroed after each send, so later reports such as a click carry no
        // movement. Byte 0 keeps its button bits.
        report.buffer[1] = 0;
        report.buffer[2] = 0;
        report.buffer[3] = 0;
    }

    private static byte clamp(int value) {
        return (byte) Math.max(-127, Math.min(127, value));
    }
}
