package com.google.android.material.textfield;

import android.view.View;

/**
 * Stand-in for Material's TextInputLayout: the inner view q that a posted task lays out again.
 */
public class TextInputLayout {
    public View q;
}
