package widgets;

/** Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (a marker here). */
public interface MenuViewItemListener {
}
