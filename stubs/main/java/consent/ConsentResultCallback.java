package consent;

/**
 * Stand-in for UMP's consent listeners: a consent request or form either completes or fails.
 */
public interface ConsentResultCallback {
    void onSuccess();

    void onFailure(FormError error);
}
