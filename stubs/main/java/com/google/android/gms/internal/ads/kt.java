package com.google.android.gms.internal.ads;

import android.webkit.WebView;

/** Stand-in for AdMob's native bridge: its event sink and the WebView it is bound to. */
public abstract class kt {
    public wt b;

    public abstract WebView a();
}
