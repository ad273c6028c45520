package billing;

import common.ParamsBuilder;

/**
 * Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: the product a billing flow
 * buys, taken from the builder's first value.
 */
public final class ProductDetailsParams {
    public final ProductDetailsHolder productDetails;

    public ProductDetailsParams(ParamsBuilder builder) {
        this.productDetails = (ProductDetailsHolder) builder.first;
    }
}
