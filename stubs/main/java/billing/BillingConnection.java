package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.webview.compat.DelegatingAdapter;

import com.google.android.gms.internal.play_billing.q_2;

import org.json.JSONException;
import org.json.JSONObject;

import pending.PendingPurchasesSupport;

import purchase.Purchase;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Play Billing's BillingClient: no network, no Play Store, no purchase. It connects at
 * once, offers the one in-app product "premium_version" with a price, and answers every billing
 * flow unpaid (user canceled), unless a test's own call to markPurchased bought the product. Every
 * answer arrives on the main looper.
 */
public class BillingConnection {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final String PRODUCT_ID = "premium_version";
    private static final String PRODUCT_TYPE = "inapp";
    private static final long PRICE_MICROS = 1990000L;
    private static final String PRICE_CURRENCY = "USD";

    private static final Set<String> boughtProducts = new HashSet<>();

    private final PurchasesCallback purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public BillingConnection(PendingPurchasesSupport pendingPurchases, Context context,
            PurchasesCallback purchasesListener, BillingClientBuilder builder) {
        this.purchasesListener = purchasesListener;
    }

    public BillingConnection(PendingPurchasesSupport pendingPurchases, Context context, BillingClientBuilder builder) {
        this(pendingPurchases, context, null, builder);
    }

    /** Set only by tests: the next billing flow for productId completes with its purchase. */
    public static synchronized void markPurchased(String productId) {
        boughtProducts.add(productId);
    }

    private static synchronized boolean takePurchase(String productId) {
        return boughtProducts.remove(productId);
    }

    /** Connects; listener hears setup OK through queryProductDetails. */
    public void startConnection(final DelegatingAdapter listener) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingConnection.this.connected = true;
                listener.queryProductDetails(new BillingOutcome(OK));
            }
        });
    }

    /** params wraps the q_2 list of ProductSpec to look up. */
    public void queryDetails(DelegatingAdapter params, final ProductDetailsCallback listener) {
        final int responseCode;
        final List<ProductDetailsHolder> found = new ArrayList<>();
        if (!this.connected) {
            responseCode = SERVICE_DISCONNECTED;
        } else {
            responseCode = OK;
            for (Object item : (q_2<?>) params.target) {
                ProductSpec spec = (ProductSpec) item;
                if (PRODUCT_ID.equals(spec.productId) && PRODUCT_TYPE.equals(spec.productType)) {
                    found.add(offeredProduct());
                }
            }
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(new BillingOutcome(responseCode), found);
            }
        });
    }

    private static ProductDetailsHolder offeredProduct() {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(PRICE_CURRENCY));
        JSONObject json = new JSONObject();
        try {
            json.put("productId", PRODUCT_ID);
            // Formatted in the default locale: 1990000 micros gives 1.99, shown as "$1.99" in
            // en-US; Play Billing sends a price it formatted itself.
            json.put("price", format.format(PRICE_MICROS / 1000000.0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new ProductDetailsHolder(json);
    }

    /**
     * Starts the flow for the first product of params. It returns OK at once; the purchases
     * listener then hears user canceled with no purchases, or OK with the purchase a test marked.
     */
    public BillingOutcome launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!this.connected) {
            return new BillingOutcome(SERVICE_DISCONNECTED);
        }
        // Only the first product is read and activity is unused; Play Billing opens its purchase
        // screen from activity.
        final String productId = params.productDetailsParamsList.get(0).productDetails.json.optString("productId");
        final boolean bought = takePurchase(productId);
        final PurchasesCallback listener = this.purchasesListener;
        if (listener != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bought) {
                        List<Purchase> purchases = Collections.singletonList(new Purchase(Collections.singletonList(productId)));
                        listener.onPurchasesUpdated(new BillingOutcome(OK), purchases);
                    } else {
                        listener.onPurchasesUpdated(new BillingOutcome(USER_CANCELED), null);
                    }
                }
            });
        }
        return new BillingOutcome(OK);
    }
}
