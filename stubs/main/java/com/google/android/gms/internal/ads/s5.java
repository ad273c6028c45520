package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's ad URL processing failure. */
public class s5 extends Exception {
}
