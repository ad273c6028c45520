package appbar;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for AppCompat's ToolbarWidgetWrapper: the wrapped toolbar. */
public class ToolbarWrapper {
    public Toolbar toolbar;
}
