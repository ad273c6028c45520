package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import chip.support.ChipContentDrawable;

/**
 * Stand-in for Material's Chip: a platform CheckBox with the chip drawable, close-icon click
 * listener and checked-change listener v that callers read.
 */
public class Chip extends CheckBox {
    public static final Rect EMPTY_BOUNDS = new Rect();

    public ChipContentDrawable chipDrawable;
    public View.OnClickListener onCloseIconClickListener;
    public CompoundButton.OnCheckedChangeListener v;

    public Chip(Context context) {
        super(context);
    }

    /** The close icon's area: a square of the chip's height at its end, empty with no icon. */
    public static Rect getCloseIconBounds(Chip chip) {
        if (!chip.hasCloseIcon()) {
            return new Rect();
        }
        int width = chip.getWidth();
        int height = chip.getHeight();
        return new Rect(Math.max(0, width - height), 0, width, height);
    }

    public boolean hasCloseIcon() {
        return chipDrawable != null && chipDrawable.closeIconVisible;
    }

    /** No description is set on the stand-in's close icon. */
    public CharSequence getCloseIconContentDescription() {
        return null;
    }
}
