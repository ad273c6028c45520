package appbar;

import widgets.ToolbarItemListener;

/** Stand-in for AppCompat's ToolbarActionBar menu item click listener: the action bar it serves. */
public class MenuItemClickHandler implements ToolbarItemListener {
    public ToolbarAppBar actionBar;
}
