package purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's Purchase: the products bought.
 */
public final class Purchase {
    public final List<String> products;

    public Purchase(List<String> products) {
        this.products = products;
    }
}
