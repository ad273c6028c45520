package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import billing.BillingOutcome;

/**
 * Stand-in for Play Billing's internal helper: reads a billing result from an activity result and
 * logs warnings.
 */
public final class t_2 {
    private t_2() {
    }

    /** The result held in data's "RESPONSE_CODE" extra; ERROR (6) when there is none. */
    public static BillingOutcome e(Intent data, String tag) {
        Bundle extras = data != null ? data.getExtras() : null;
        if (extras == null || !extras.containsKey("RESPONSE_CODE")) {
            h(tag, "No billing response code in the result.");
            return new BillingOutcome(6);
        }
        return new BillingOutcome(extras.getInt("RESPONSE_CODE"));
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
