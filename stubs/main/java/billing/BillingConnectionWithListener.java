package billing;

import android.content.Context;

import pending.PendingPurchasesSupport;

/**
 * Stand-in for Play Billing's client variant with an alternative-billing listener; it behaves as
 * BillingConnection.
 */
public final class BillingConnectionWithListener extends BillingConnection {
    public BillingConnectionWithListener(PendingPurchasesSupport pendingPurchases, Context context,
            PurchasesCallback purchasesListener, BillingClientBuilder builder) {
        super(pendingPurchases, context, purchasesListener, builder);
    }

    public BillingConnectionWithListener(PendingPurchasesSupport pendingPurchases, Context context,
            BillingClientBuilder builder) {
        super(pendingPurchases, context, builder);
    }
}
