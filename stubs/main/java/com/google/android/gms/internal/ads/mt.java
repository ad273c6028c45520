package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's WebView-backed native bridge. */
public abstract class mt extends kt {
}
