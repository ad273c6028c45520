package pending;

/**
 * Stand-in for Play Billing's PendingPurchasesParams: pending purchases enabled. The stand-in never
 * makes a pending purchase.
 */
public final class PendingPurchasesSupport {
    public PendingPurchasesSupport(int kind) {
    }
}
