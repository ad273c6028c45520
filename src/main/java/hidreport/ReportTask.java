package hidreport;

import java.util.TimerTask;

/**
 * A report step run later on a Timer; kind 3 releases the mouse's right button.
 */
public final class ReportTask extends TimerTask {
    public final int kind;
    public final MouseReport report;

    public ReportTask(int kind, MouseReport report) {
        this.kind = kind;
        this.report = report;
    }

    @Override
    public void run() {
        // Every other kind does nothing.
        if (kind == 3) {
            // Clears only bit 1 (right button); the other bits and the movement bytes stay as they
            // are.
            report.buffer[0] = (byte) (report.buffer[0] & ~2);
            report.send();
        }
    }
}
