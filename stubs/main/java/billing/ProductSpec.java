package billing;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams.Product: one product to query.
 */
public final class ProductSpec {
    public final String productId;
    public final String productType;

    public ProductSpec(ProductBuilder builder) {
        this.productId = builder.productId;
        this.productType = builder.productType;
    }
}
