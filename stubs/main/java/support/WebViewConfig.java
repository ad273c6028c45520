package support;

/** Stand-in for AndroidX WebKit's configuration: its mode. */
public final class WebViewConfig {
    public static int mode;

    private WebViewConfig() {
    }
}
