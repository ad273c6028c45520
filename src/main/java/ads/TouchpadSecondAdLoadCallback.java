/*
 * Receives the result of loading the second, fallback interstitial unit. On success it stores the
 * ad in secondAd, marks the manager loaded and attaches a display callback numbered 2. On failure
 * it clears secondAd and the loaded flag and makes no further attempt.
 */
package ads;

import admob.LoadError;

import kotlin.jvm.internal.Intrinsics;

import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

public final class TouchpadSecondAdLoadCallback extends InterstitialLoadCallback {
    public final TouchpadAdManager manager;

    public TouchpadSecondAdLoadCallback(TouchpadAdManager manager) {
        this.manager = manager;
    }

    @Override // interstitial.InterstitialLoadCallback
    public final void onAdFailedToLoad(LoadError adError) {
        this.manager.getClass();
        String msg = "The AdMob touchPad interstitial ad 2 failed to load: " + adError.message;
        Intrinsics.checkNotNull(msg, "msg");
        TouchpadAdManager touchpadAdManager = this.manager;
        // Since nothing retries here, both ad slots can stay empty until load() is called again.
        touchpadAdManager.secondAd = null;
        touchpadAdManager.loaded = false;
    }

    @Override // interstitial.InterstitialLoadCallback
    public final void onAdLoaded(Object ad) {
        Interstitial interstitialAd = (Interstitial) ad;
        Intrinsics.checkNotNull(interstitialAd, "interstitialAd");
        TouchpadAdManager touchpadAdManager = this.manager;
        touchpadAdManager.loaded = true;
        touchpadAdManager.secondAd = interstitialAd;
        interstitialAd.setCallback(new TouchpadInterstitialCallback(touchpadAdManager, 2));
    }
}
