package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's no-op native bridge sink that replaces an unusable bridge. */
public class wt {
    public wt(Object owner) {
    }
}
