package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for UMP's ConsentInformation: no network and no form UI. A request completes on the
 * main looper with consent not required, or, when the caller asks for the form, with consent
 * obtained (the form is answered at once, as if the user agreed). Only a test's own call to
 * failNextRequest makes a request fail. Each request and its answer is logged under the tag "ADS".
 */
public final class ConsentManager {
    static final int UNKNOWN = 0;
    static final int NOT_REQUIRED = 1;
    static final int REQUIRED = 2;
    static final int OBTAINED = 3;

    private static FormError nextFailure;

    public final Object lock = new Object();
    public final ConsentFormSource formSource = new ConsentFormSource();
    public final ConsentStorage storage;
    public boolean infoUpdateRequested;
    private final ConsentRegistry registry;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ConsentManager(ConsentRegistry registry, ConsentStorage storage) {
        this.registry = registry;
        this.storage = storage;
    }

    /** Set only by tests: the next request fails with error. */
    public static synchronized void failNextRequest(FormError error) {
        nextFailure = error;
    }

    private static synchronized FormError takeFailure() {
        FormError error = nextFailure;
        nextFailure = null;
        return error;
    }

    public void requestConsent(Activity activity, boolean showForm, final ConsentResultCallback callback) {
        synchronized (this.lock) {
            this.infoUpdateRequested = true;
        }
        Log.i("ADS", showForm ? "consent asked, with the form" : "consent asked");
        // A failure set by failNextRequest is cleared here, so it fails this one request only,
        // with or without the form.
        final FormError failure = takeFailure();
        if (failure != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("ADS", "consent failed: " + failure.message);
                    callback.onFailure(failure.toError());
                }
            });
            return;
        }
        if (!showForm) {
            if (this.storage.consentStatus() == UNKNOWN) {
                this.storage.save(NOT_REQUIRED, false);
            }
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("ADS", "consent not required");
                    callback.onSuccess();
                }
            });
            return;
        }
        // The form waits for its answer; with no UI it is dismissed at once with consent given.
        this.registry.state.pendingCallback.set(new ConsentResultCallback() {
            @Override
            public void onSuccess() {
                ConsentManager.this.storage.save(OBTAINED, true);
                Log.i("ADS", "consent given in the form");
                callback.onSuccess();
            }

            @Override
            public void onFailure(FormError error) {
                callback.onFailure(error);
            }
        });
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ConsentManager.this.registry.handleConsentUrl("consent://dismiss");
            }
        });
    }
}
