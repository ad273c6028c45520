package prefs;

import admob.AdMobRequest;
import admob.MobileAds;

import ads.AdMobInitializer;
import ads.DeviceType;
import ads.TouchpadAdManager;

import alertparams.DialogParams;

import alerts.DialogBuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.click.ActionClickListener;
import app.remote.ui.StartupRedirector;

import consent.ConsentManager;
import consent.ConsentRegistry;
import consent.ConsentResultCallback;
import consent.FormError;

import dialog.AppDialog;

import info.syviren.remotecontrol.activities.LoadingActivity;

/**
 * The device type shown on the touchpad, and the start-up consent step: consent first, then the ads
 * initialization that ends in the callback's onInitialized.
 */
public final class Preferences {
    // The start-up callback, kept so a consent reset can run the step again.
    public static StartupRedirector consentCallback;

    private Preferences() {
    }

    /**
     * Settings here, in SoundIds, RateDialogHelper and PurchasesUpdatedListener all share this one
     * "AppPrefs" file.
     */
    private static SharedPreferences appPrefs(Context context) {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    /**
     * The stored device type; SMART_TV when none is stored. An unknown name throws.
     */
    public static DeviceType getDeviceType(Context context) {
        String name = appPrefs(context).getString("displayMode", "SMART_TV");
        return DeviceType.valueOf(name != null ? name : "SMART_TV");
    }

    public static void setDeviceType(Context context, DeviceType deviceType) {
        // apply writes to disk later, but a getDeviceType right after already sees the new name.
        appPrefs(context).edit().putString("displayMode", deviceType.name()).apply();
    }

    /**
     * When true, the next consent request shows the consent form again.
     */
    public static void setShowConsent(Context context, boolean showConsent) {
        appPrefs(context).edit().putBoolean("showConsent", showConsent).apply();
    }

    public static void requestConsent(LoadingActivity activity, StartupRedirector callback) {
        // False unless set, so the form shows only after setShowConsent(true), e.g. from a consent
        // reset.
        boolean showForm = appPrefs(activity).getBoolean("showConsent", false);
        ConsentManager consentManager = (ConsentManager) ConsentRegistry.get(activity).consentInformation.get();
        // The step gets the callback too, so onSuccess and Retry both reach the same start-up
        // callback.
        consentManager.requestConsent(activity, showForm, new ConsentStep(activity, callback));
    }

    /**
     * The answer to the consent request: on success the ads are initialized; on failure a dialog
     * offers to retry (this class is also the Retry button's listener) or to reset consent.
     */
    private static final class ConsentStep implements ConsentResultCallback, DialogInterface.OnClickListener {
        private final LoadingActivity activity;
        private final StartupRedirector callback;

        ConsentStep(LoadingActivity activity, StartupRedirector callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            // Cleared first, so a later start asks for consent without forcing the form again.
            setShowConsent(this.activity, false);
            // logAdapterStatus ends in callback.onInitialized, which opens the start screen.
            TouchpadAdManager.callback = this.callback;
            // Both statics are set before initialize starts, so they are in place whenever its
            // completion runs.
            TouchpadAdManager.adRequest = new AdMobRequest();
            MobileAds.initialize(this.activity, AdMobInitializer::logAdapterStatus);
        }

        @Override
        public void onFailure(FormError error) {
            LoadingActivity loadingActivity = this.activity;
            // A finishing activity has no window left to show the dialog in.
            if (loadingActivity.isFinishing() || loadingActivity.isDestroyed()) {
                return;
            }
            DialogBuilder builder = new DialogBuilder(loadingActivity);
            DialogParams params = (DialogParams) builder.params;
            params.message = error.message;
            // Not cancelable: without an answer the loading screen would stay forever.
            params.cancelable = false;
            AppDialog dialog = builder.create();
            // This class is the Retry listener: onClick dismisses the dialog, then asks the
            // callback to retry.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", this);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Reset consent", (DialogInterface.OnClickListener) null);
            dialog.show();
            // Set after show, when the button exists; ActionClickListener 0 dismisses the dialog
            // itself once it has reset consent and asked again.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new ActionClickListener(0, loadingActivity, dialog));
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissed before retry, so the dialog is gone whatever the retry then does.
            dialog.dismiss();
            this.callback.retry();
        }
    }
}
