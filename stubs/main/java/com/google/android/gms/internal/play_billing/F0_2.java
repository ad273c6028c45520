package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Kotlin's string concatenation helper, reached under a billing library name.
 */
public final class F0_2 {
    private F0_2() {
    }

    public static String l(String first, String second) {
        return first + second;
    }
}
