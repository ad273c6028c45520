package drag;

/**
 * Stand-in for AndroidX customview's ViewDragHelper. Nothing drags the stand-in sheet, so there is
 * never a settle in progress.
 */
public class DragHelper {
    /** Whether the settle still moves; never, as nothing is being dragged. */
    public boolean continueSettling() {
        return false;
    }
}
