package appbar;

/** Stand-in for AppCompat's ToolbarActionBar: its toolbar wrapper and window callback. */
public class ToolbarAppBar {
    public ToolbarWrapper decorToolbar;
    public WindowCallbackWrapper windowCallback;
}
