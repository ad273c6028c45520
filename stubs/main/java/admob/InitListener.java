package admob;

import adapters.InitStatus;

/**
 * Stand-in for AdMob's OnInitializationCompleteListener: told once MobileAds.initialize is done.
 */
public interface InitListener {
    void onInitializationComplete(InitStatus initStatus);
}
