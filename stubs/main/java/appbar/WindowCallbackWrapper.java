package appbar;

import android.view.View;
import android.view.Window;

import menu.MenuModel;

/** Stand-in for AppCompat's window callback wrapper: the wrapped callback and the panel calls made with a menu. */
public abstract class WindowCallbackWrapper {
    public Window.Callback wrapped;

    public abstract void onPanelClosed(int featureId, MenuModel menu);

    public abstract boolean onPreparePanel(int featureId, View view, MenuModel menu);

    public abstract void onMenuOpened(int featureId, MenuModel menu);
}
