package com.google.android.material.behavior;

import android.view.View;

/** Stand-in for Material's SwipeDismissBehavior: the swipe direction and which views may be dismissed (any). */
public class SwipeDismissBehavior {
    public int d;

    public boolean r(View view) {
        return true;
    }
}
