package store;

import billing.BillingConnection;

import pricing.PriceLabelCallback;

/**
 * The remove-ads purchase: the billing connection, the price label callback (which also holds the
 * settings screen) and, once queried, the product details.
 */
public final class BillingHolder {
    public BillingConnection connection;
    /**
     * Typed Object; the listeners cast it to PriceLabelCallback or ParamsBuilder.
     */
    public final Object callbackHolder;
    /**
     * Null until a query finds premium_version.
     */
    public Object productDetails;

    public BillingHolder(PriceLabelCallback callback) {
        this.callbackHolder = callback;
    }
}
