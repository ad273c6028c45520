package consent;

/**
 * Stand-in for UMP's FormError: why a consent request or form failed. The error code given with it
 * is read by nobody, so only the message is kept.
 */
public final class FormError {
    public final String message;

    public FormError(String message, int errorCode) {
        this.message = message;
    }

    /** The error as the app's callbacks receive it. */
    public FormError toError() {
        return this;
    }
}
