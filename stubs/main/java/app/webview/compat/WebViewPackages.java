package app.webview.compat;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

/** Stand-in for AndroidX WebKit's package lookup: the current WebView package. */
public final class WebViewPackages {
    private WebViewPackages() {
    }

    public static PackageInfo currentPackage() {
        // This needs API 26; AndroidX also finds the package on older releases.
        return WebView.getCurrentWebViewPackage();
    }
}
