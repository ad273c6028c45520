package com.google.android.material.sidesheet;

import drag.DragHelper;

/**
 * Stand-in for Material's SideSheetBehavior: its drag helper i and its state h (2 while settling).
 */
public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    /** Sets the sheet's state. */
    public void r(int state) {
        h = state;
    }
}
