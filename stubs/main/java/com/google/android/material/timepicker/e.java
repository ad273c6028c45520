package com.google.android.material.timepicker;

/**
 * Stand-in for a Material time-picker view's posted update; the stand-in shows no picker, so the
 * update has nothing to change.
 */
public class e {
    public void m() {
    }
}
