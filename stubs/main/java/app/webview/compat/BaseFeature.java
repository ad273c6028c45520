package app.webview.compat;

import helpers.ActivityHelper;

/**
 * Stand-in for AndroidX WebKit's API feature: supported when the framework has it (none by
 * default) or the WebView provider lists its internal name.
 */
public class BaseFeature {
    private final String internalName;

    public BaseFeature(String name, String internalName) {
        this.internalName = internalName;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isEnabled() {
        return isAvailable() || ActivityHelper.hasFeature(internalName);
    }
}
