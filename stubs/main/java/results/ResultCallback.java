package results;

/** Stand-in for AndroidX Activity's ActivityResultCallback. */
public interface ResultCallback {
    void handlePurchaseResult(Object result);
}
