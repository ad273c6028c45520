package app.webview.compat;

import helpers.ActivityHelper;

/** Stand-in for AndroidX WebKit's start-up feature: supported when the WebView provider lists its internal name. */
public class StartupFeature {
    private final String internalName;

    public StartupFeature(int index, String name, String internalName) {
        this.internalName = internalName;
    }

    public boolean isEnabled() {
        return ActivityHelper.hasFeature(internalName);
    }
}
