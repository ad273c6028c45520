package app.touch;

import app.input.InputSender;

/**
 * What the touchpad's gestures send: a click for a tap, wheel notches for a two-finger scroll, one
 * notch for every scrollStep pixels of travel.
 */
public final class TouchpadReportSender {
    public final InputSender inputSender;
    private float pendingScroll;

    public TouchpadReportSender(InputSender inputSender) {
        this.inputSender = inputSender;
    }

    public void tap() {
        inputSender.click();
    }

    /** Fingers moving down (positive dy) scroll the page up, as on a laptop touchpad. */
    public void scroll(float dy) {
        pendingScroll += dy;
        // Truncates toward zero and carries the rest. With step 6, 14 px gives 2 notches and keeps
        // 2; -14 gives -2 and keeps -2.
        int notches = (int) (pendingScroll / InputSender.scrollStep);
        if (notches != 0) {
            pendingScroll -= notches * InputSender.scrollStep;
            inputSender.scroll(notches);
        }
    }
}
