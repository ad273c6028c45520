package endicons;

/**
 * Stand-in for Material's clear-text end icon; the stand-in has no icon to animate.
 */
public class ClearIconDelegate {
    public void animateIcon(boolean show) {
    }
}
