package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/**
 * Stand-in for Play Billing's ProxyBillingActivityV2, the activity that relays a Play dialog's
 * result: K is the receiver waiting for it. The stand-in never starts it.
 */
public final class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver K;
}
