package com.google.android.material.carousel;

/**
 * Stand-in for Material's CarouselLayoutManager; the stand-in lays out no carousel, so its posted
 * refresh has nothing to do.
 */
public class CarouselLayoutManager {
    public void l0() {
    }
}
