package com.google.android.gms.internal.ads;

import session.SessionRegistry;

/** Stand-in for AdMob's JavaScript session service: its session registry. */
public class jr {
    public SessionRegistry o;
}
