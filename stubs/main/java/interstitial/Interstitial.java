package interstitial;

import admob.AdMobRequest;
import admob.FullScreenCallback;
import admob.LoadError;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for AdMob's InterstitialAd: no network and no real ad. A load answers on the main
 * looper with an ad, and showing it reports shown then dismissed at once, as if the user closed it.
 * Each answer is logged under the tag "ADS".
 */
public final class Interstitial {
    /** Set only by tests: while true, every load fails. */
    public static boolean failLoads;

    private FullScreenCallback callback;

    private Interstitial() {
    }

    public static void load(Activity activity, final String adUnitId, AdMobRequest request,
            final InterstitialLoadCallback loadCallback) {
        // Read when load is called, so changing failLoads afterwards does not change a load
        // already posted.
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    Log.i("ADS", "interstitial failed to load");
                    loadCallback.onAdFailedToLoad(new LoadError("No ad loaded for " + adUnitId + " (stand-in set to fail)"));
                } else {
                    Log.i("ADS", "interstitial loaded");
                    loadCallback.onAdLoaded(new Interstitial());
                }
            }
        });
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenCallback fullScreenCallback = this.callback;
        Log.i("ADS", "interstitial shown, then dismissed");
        if (fullScreenCallback != null) {
            fullScreenCallback.onAdShown();
            fullScreenCallback.onAdDismissed();
        }
    }
}
