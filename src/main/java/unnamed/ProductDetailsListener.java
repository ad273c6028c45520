/*
 * Handles the answer to the product query. It scans the list for the premium_version product,
 * stores it in the shared BillingHolder, and passes its formatted price to the price label
 * callback.
 */
package unnamed;

import billing.BillingOutcome;
import billing.OfferDetails;
import billing.ProductDetailsCallback;
import billing.ProductDetailsHolder;

import java.util.List;

import pricing.PriceLabelCallback;

import store.BillingHolder;

/**
 * Keeps the premium product found by the query in the holder and shows its price. A failed query
 * is reported on the price label.
 */
public final class ProductDetailsListener implements ProductDetailsCallback {
    public final BillingHolder holder;

    public ProductDetailsListener(BillingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProductDetailsResponse(BillingOutcome result, List<ProductDetailsHolder> productDetails) {
        PriceLabelCallback priceLabel = (PriceLabelCallback) this.holder.callbackHolder;
        // A failed query leaves the stored product unchanged and sends the code to the label.
        if (result.responseCode != 0) {
            priceLabel.report("Product details query failed with code " + result.responseCode + ".");
            return;
        }
        for (ProductDetailsHolder product : productDetails) {
            // optString yields an empty string when productId is missing, so such entries never
            // match.
            if ("premium_version".equals(product.json.optString("productId"))) {
                this.holder.productDetails = product;
                OfferDetails offer = product.offerDetails();
                // With no offer the product is still stored, but the label gets no price.
                if (offer != null) {
                    priceLabel.showPrice(offer.formattedPrice);
                }
                // Only the first match is used; if nothing matches, neither the holder nor the
                // label changes.
                return;
            }
        }
    }
}
