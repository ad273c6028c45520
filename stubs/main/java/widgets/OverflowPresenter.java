package widgets;

/** Stand-in for AppCompat's ActionMenuPresenter: whether the overflow menu is showing. */
public interface OverflowPresenter {
    boolean isOverflowShowing();
}
