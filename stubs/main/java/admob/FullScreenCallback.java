package admob;

import aderror.AdFailure;

/**
 * Stand-in for AdMob's FullScreenContentCallback: what happens to a full-screen ad once shown.
 * Every event does nothing unless overridden.
 */
public abstract class FullScreenCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdFailure adError) {
    }

    public void onAdShown() {
    }
}
