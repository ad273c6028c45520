package admob;

/**
 * Stand-in for AdMob's AdRequest: the request an interstitial load is made with. It carries
 * nothing, as the stand-in loads no real ad.
 */
public final class AdMobRequest {
}
