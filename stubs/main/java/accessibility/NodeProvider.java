package accessibility;

import app.webview.compat.DelegatingAdapter;

/** Stand-in for AndroidX Core's AccessibilityNodeProviderCompat: made over the adapter that answers for it. */
public class NodeProvider {
    public NodeProvider(DelegatingAdapter adapter) {
    }
}
