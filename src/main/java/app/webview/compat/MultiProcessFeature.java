/*
 * Decides whether WebView runs in multi-process mode. The startup base check and the MULTI_PROCESS
 * feature check must both pass. It then requires the statics feature, throwing rather than
 * returning false when that is missing, and takes the answer from the provider factory's statics.
 */
package app.webview.compat;

import helpers.ActivityHelper;
import support.WebViewConfig;

public final class MultiProcessFeature extends StartupFeature {
    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }

        boolean isMultiProcessEnforced =
                ActivityHelper.hasFeature("MULTI_PROCESS");
        if (!isMultiProcessEnforced) {
            return false;
        }

        int mode = WebViewConfig.mode;
        if (!Features.statics.isEnabled()) {
            String errorMessage = "This method is not supported by the current version of the framework and the current WebView APK";
            throw new UnsupportedOperationException(errorMessage);
        }
        return ProviderFactoryHolder.factory.getStatics().isMultiProcessEnabled();
    }

    public MultiProcessFeature(int index, String name, String internalName) {
        super(index, name, internalName);
    }
}
