/*
 * Handles full-screen events for one of the manager's two interstitial ads, identified by
 * adNumber. Every event clears the manager's loaded flag so that load() may request again. Only a
 * successful show also empties the matching ad slot and records lastShownTime, which starts the
 * five-minute gap that show() enforces.
 */
package ads;

import aderror.AdFailure;

import admob.FullScreenCallback;

import kotlin.jvm.internal.Intrinsics;

public final class TouchpadInterstitialCallback extends FullScreenCallback {
    public final int adNumber;
    public final TouchpadAdManager manager;

    public TouchpadInterstitialCallback(TouchpadAdManager manager, int adNumber) {
        this.manager = manager;
        this.adNumber = adNumber;
    }

    @Override // admob.FullScreenCallback
    public final void onAdDismissed() {
        this.manager.getClass();
        String msg = "The AdMob touchPad Interstitial ad " + this.adNumber + " was dismissed.";
        Intrinsics.checkNotNull(msg, "msg");
        this.manager.loaded = false;
    }

    @Override // admob.FullScreenCallback
    public final void onAdFailedToShow(AdFailure adError) {
        this.manager.getClass();
        String msg = "The AdMob touchPad interstitial ad " + this.adNumber + " failed to show.";
        Intrinsics.checkNotNull(msg, "msg");
        this.manager.loaded = false;
    }

    @Override // admob.FullScreenCallback
    public final void onAdShown() {
        this.manager.loaded = false;
        int number = this.adNumber;
        // Any number other than 1 clears secondAd, so 2 and every other value behave alike.
        if (number == 1) {
            this.manager.firstAd = null;
        } else {
            this.manager.secondAd = null;
        }
        String msg = "The AdMob touchPad interstitial ad " + number + " was shown.";
        Intrinsics.checkNotNull(msg, "msg");
        this.manager.lastShownTime = System.currentTimeMillis();
    }
}
