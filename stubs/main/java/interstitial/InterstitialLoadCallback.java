package interstitial;

import admob.LoadError;

/**
 * Stand-in for AdMob's InterstitialAdLoadCallback: the answer to Interstitial.load. Each answer
 * does nothing unless overridden.
 */
public abstract class InterstitialLoadCallback {
    /** ad is the loaded Interstitial. */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadError adError) {
    }
}
