package billing;

import com.google.android.gms.internal.play_billing.q_2;

import purchase.BillingExtras;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingFlowParams: what a billing flow buys.
 */
public final class BillingFlowParams {
    public boolean hasPackageName;
    public BillingExtras extras;
    public ArrayList<Object> skuDetailsList;
    public q_2<ProductDetailsParams> productDetailsParamsList;

    public BillingFlowParams(int kind) {
    }
}
