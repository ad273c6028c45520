package consent;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for UMP's per-app consent registry: the consent information and the open form's state.
 * An open form answers through a consent:// URL; "consent://dismiss" ends it, completing the
 * request that is waiting for it.
 */
public final class ConsentRegistry {
    private static ConsentRegistry instance;

    public final ConsentHolder consentInformation;
    public final ConsentFormState state = new ConsentFormState();
    private final Context context;

    private ConsentRegistry(Context context) {
        this.context = context;
        this.consentInformation = new ConsentHolder(new ConsentManager(this, new ConsentStorage(context)));
    }

    public static synchronized ConsentRegistry get(Context context) {
        Context appContext = context.getApplicationContext();
        // One registry per application (a new one when the application is new, as in tests).
        if (instance == null || instance.context != appContext) {
            instance = new ConsentRegistry(appContext);
        }
        return instance;
    }

    public void handleConsentUrl(String url) {
        if ("dismiss".equals(Uri.parse(url).getHost())) {
            ConsentResultCallback callback = this.state.pendingCallback.getAndSet(null);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
