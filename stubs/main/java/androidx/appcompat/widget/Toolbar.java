package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.webview.compat.DelegatingAdapter;

import menuhost.MenuHostHelper;

import widgets.ToolbarItemListener;

/**
 * Stand-in for AppCompat's Toolbar: the platform Toolbar (layouts inflate it) plus the menu view,
 * menu host, menu callback and item listener that the menu code reads.
 */
public class Toolbar extends android.widget.Toolbar {
    public ActionMenuView n;
    public final MenuHostHelper T = new MenuHostHelper();
    public ToolbarItemListener V;
    public DelegatingAdapter e0;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the overflow menu is showing. */
    public boolean p() {
        return n != null && n.G != null && n.G.isOverflowShowing();
    }
}
