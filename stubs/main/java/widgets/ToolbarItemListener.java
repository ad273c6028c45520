package widgets;

/** Stand-in for AppCompat's Toolbar.OnMenuItemClickListener (a marker here). */
public interface ToolbarItemListener {
}
