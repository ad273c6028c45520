package billing;

import org.json.JSONObject;

/**
 * Stand-in for Play Billing's ProductDetails: the product as JSON (productId, price) and its
 * one-time offer.
 */
public final class ProductDetailsHolder {
    public final JSONObject json;
    private final OfferDetails offer;

    public ProductDetailsHolder(JSONObject json) {
        this.json = json;
        this.offer = new OfferDetails(json.optString("price"));
    }

    public OfferDetails offerDetails() {
        return this.offer;
    }
}
