package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob internal listener type (a marker here; its callbacks are not used). */
public interface Mt {
}
