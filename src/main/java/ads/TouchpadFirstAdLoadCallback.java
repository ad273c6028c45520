/*
 * Receives the result of loading the first interstitial unit for a TouchpadAdManager. On success
 * it stores the ad, marks the manager loaded and attaches a display callback numbered 1. On
 * failure it clears the first ad and starts loading the second unit with
 * TouchpadSecondAdLoadCallback, using the same activity and the shared request.
 */
package ads;

import android.app.Activity;

import admob.AdMobRequest;
import admob.LoadError;

import kotlin.jvm.internal.Intrinsics;

import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

public final class TouchpadFirstAdLoadCallback extends InterstitialLoadCallback {
    public final Activity activity;
    public final TouchpadAdManager manager;

    public TouchpadFirstAdLoadCallback(TouchpadAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override // interstitial.InterstitialLoadCallback
    public final void onAdFailedToLoad(LoadError adError) {
        this.manager.getClass();
        String msg = "The AdMob touchPad interstitial ad 1 failed to load: " + adError.message;
        Intrinsics.checkNotNull(msg, "msg");
        TouchpadAdManager touchpadAdManager = this.manager;
        touchpadAdManager.firstAd = null;
        // loaded is cleared before the fallback request, so the manager is not seen as holding an
        // ad while the second load is in flight.
        touchpadAdManager.loaded = false;
        try {
            String secondAdUnitId = (String) touchpadAdManager.adUnitId;
            AdMobRequest request = TouchpadAdManager.adRequest;
            if (request == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adMobRequest");
                throw null;
            }
            Interstitial.load(this.activity, secondAdUnitId, request, new TouchpadSecondAdLoadCallback(touchpadAdManager));
        } catch (Exception unused) {
        }
    }

    @Override // interstitial.InterstitialLoadCallback
    public final void onAdLoaded(Object ad) {
        Interstitial interstitialAd = (Interstitial) ad;
        Intrinsics.checkNotNull(interstitialAd, "interstitialAd");
        TouchpadAdManager touchpadAdManager = this.manager;
        touchpadAdManager.loaded = true;
        touchpadAdManager.firstAd = interstitialAd;
        // The number 1 makes the display callback clear firstAd once this ad is shown.
        interstitialAd.setCallback(new TouchpadInterstitialCallback(touchpadAdManager, 1));
    }
}
