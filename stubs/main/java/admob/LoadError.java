package admob;

/**
 * Stand-in for AdMob's LoadAdError: why an ad failed to load.
 */
public final class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
