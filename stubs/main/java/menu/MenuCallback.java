package menu;

import android.view.MenuItem;

/** Stand-in for AppCompat's MenuBuilder.Callback: panel state changes and item selections. */
public interface MenuCallback {
    void dispatchPanelState(MenuModel menu);

    boolean dispatchMenuItemSelected(MenuModel menu, MenuItem item);
}
