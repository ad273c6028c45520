package billing;

import android.content.Context;

import pending.PendingPurchasesSupport;

/**
 * Stand-in for Play Billing's BillingClient.Builder: the listener and pending-purchases setting a
 * client is built with.
 */
public final class BillingClientBuilder {
    public PurchasesCallback purchasesListener;
    public PendingPurchasesSupport pendingPurchases;

    public BillingClientBuilder(Context context) {
    }

    /** No alternative-billing listener can be set on the stand-in, so the plain client is used. */
    public boolean useExtendedClient() {
        return false;
    }
}
