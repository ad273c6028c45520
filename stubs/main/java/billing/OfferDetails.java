package billing;

/**
 * Stand-in for Play Billing's one-time purchase offer details: the price text. The stand-in's
 * one-time offers carry no offer token.
 */
public final class OfferDetails {
    public final String formattedPrice;
    public final String offerToken;

    public OfferDetails(String formattedPrice) {
        this.formattedPrice = formattedPrice;
        this.offerToken = null;
    }
}
