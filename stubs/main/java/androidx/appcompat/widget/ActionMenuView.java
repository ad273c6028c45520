package androidx.appcompat.widget;

import menu.MenuCallback;

import widgets.MenuViewItemListener;
import widgets.OverflowPresenter;

/** Stand-in for AppCompat's ActionMenuView: its presenter, menu callback and item listener. */
public class ActionMenuView {
    public OverflowPresenter G;
    public MenuCallback I;
    public MenuViewItemListener N;
}
