package billing;

import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetailsResponseListener: the products found by a query.
 */
public interface ProductDetailsCallback {
    void onProductDetailsResponse(BillingOutcome result, List<ProductDetailsHolder> productDetails);
}
