package billing;

/**
 * Stand-in for Play Billing's BillingResult: the response code (0 OK, 1 user canceled, 2 service
 * unavailable, 6 error, 7 item already owned, -1 service disconnected).
 */
public final class BillingOutcome {
    public int responseCode;

    public BillingOutcome(int responseCode) {
        this.responseCode = responseCode;
    }
}
