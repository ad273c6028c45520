package billing;

import purchase.Purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener: the outcome of a billing flow, with the
 * purchases made (null when none).
 */
public interface PurchasesCallback {
    void onPurchasesUpdated(BillingOutcome result, List<Purchase> purchases);
}
