package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's ad error value: a code, a message and an optional cause. */
public final class mj {
    private final int code;
    private final String message;
    private final mj cause;

    private mj(int code, String message, mj cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static mj y(int code, String message, mj cause) {
        return new mj(code, message, cause);
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ", " + cause + ")";
    }
}
