package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for AdMob's internal logger. */
public final class lC {
    private lC() {
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
