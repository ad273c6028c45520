package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's measurement ad session: a() finishes it (nothing is measured here). */
public class Rs {
    public void a() {
    }
}
