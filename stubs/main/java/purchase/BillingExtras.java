package purchase;

/**
 * Stand-in for Play Billing's subscription update params of a billing flow; one-time products
 * have none.
 */
public final class BillingExtras {
}
