package app.webview.compat;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/** Stand-in for AndroidX WebKit's provider factory holder: null while no support-library WebView provider is loaded. */
public final class ProviderFactoryHolder {
    public static WebViewProviderFactoryBoundaryInterface factory;

    private ProviderFactoryHolder() {
    }
}
