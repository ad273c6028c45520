/*
 * Decides whether WebView's algorithmic darkening can be used. It is available only from API 33.
 * It is enabled only when the base check passes, and below API 29 it also needs the current
 * WebView package to have a major version of at least 105.
 */
package app.webview.compat;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import support.WebViewConfig;

public final class AlgorithmicDarkeningFeature extends BaseFeature {
    /**
     * Anchored at the start of the input, it matches only the leading run of digits, which is
     * taken as the major version.
     */
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        boolean enabledByParent = super.isEnabled();

        if (!enabledByParent) {
            return false;
        }

        if (Build.VERSION.SDK_INT < 29) {
            int mode = WebViewConfig.mode;
            PackageInfo systemWebviewPackage = WebViewPackages.currentPackage();
            if (systemWebviewPackage == null) {
                return false;
            }
            String versionString = systemWebviewPackage.versionName;
            Matcher matcher = versionPattern.matcher(versionString);
            if (!matcher.find()) {
                return false;
            }
            // For example, versionName "105.0.5195.136" gives "105" and passes, while "104.0"
            // fails. A name without a leading digit fails find() and returns false.
            String majorVersionString = versionString.substring(matcher.start(), matcher.end());
            int majorVersion = Integer.parseInt(majorVersionString);
            return majorVersion >= 105;
        }

        return true;
    }
}
