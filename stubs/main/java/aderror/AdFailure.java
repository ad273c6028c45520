package aderror;

/**
 * Stand-in for AdMob's AdError: why a full-screen ad could not be shown. The stand-in's ads always
 * show, so it is never created.
 */
public final class AdFailure {
}
