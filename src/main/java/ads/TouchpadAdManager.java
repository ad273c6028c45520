/*
 * In its ad form, holds two interstitial ad unit ids and loads the first, falling back to the
 * second on failure. It shows whichever loaded ad is present, with at least five minutes between
 * shows. The load and display callbacks fill and clear firstAd, secondAd and loaded. In its
 * animation form, keeps a list of ViewAnimator objects and starts or cancels them together, with
 * loaded marking whether they are running. The static callback and request are shared by all
 * instances.
 */
package ads;

import admob.AdMobRequest;

import animation.ViewAnimator;

import kotlin.jvm.internal.Intrinsics;

import interstitial.Interstitial;

import viewsupport.AnimatorSetListener;

import android.app.Activity;
import android.view.View;
import android.view.animation.BaseInterpolator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

// The fields serve two roles: the two-constructor form manages the interstitial ads,
// the no-argument form runs a set of view animations.
public final class TouchpadAdManager {
    public static InitCallback callback;
    /**
     * Must be assigned before load(). If it is null, load() raises an uninitialized-property
     * exception and then catches and drops it itself.
     */
    public static AdMobRequest adRequest;
    public Object adUnitId;
    public boolean loaded;
    public Object firstAd;
    public long lastShownTime;
    public Object secondAd;
    public final Serializable items;

    public TouchpadAdManager(String firstAdUnitId, String secondAdUnitId) {
        // The first unit id is kept in items, so items holds a String in this form and a list in
        // the other.
        this.items = firstAdUnitId;
        this.adUnitId = secondAdUnitId;
    }

    public TouchpadAdManager() {
        // Because of this negative value, startAnimations leaves each animator's own duration
        // unchanged unless a non-negative duration is set.
        this.lastShownTime = -1L;
        this.secondAd = new AnimatorSetListener(this);
        this.items = new ArrayList();
    }

    public final void hide() {
        if (this.loaded) {
            Iterator it = ((ArrayList) this.items).iterator();
            while (it.hasNext()) {
                ((ViewAnimator) it.next()).cancel();
            }
            this.loaded = false;
        }
    }

    public final void load(Activity activity) {
        // Returns while an ad is held as loaded. A new request is made only after a callback has
        // cleared the flag.
        if (this.loaded) {
            return;
        }
        try {
            String firstAdUnitId = (String) this.items;
            AdMobRequest request = adRequest;
            if (request == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adMobRequest");
                throw null;
            }
            Interstitial.load(activity, firstAdUnitId, request, new TouchpadFirstAdLoadCallback(this, activity));
        } catch (Exception unused) {
        }
    }

    public final void show(Activity activity) {
        // Example: if an ad is shown at time T, onAdShown records T. Any call before T plus 300000
        // ms (five minutes) then returns without showing.
        if (System.currentTimeMillis() - this.lastShownTime < 300000) {
            return;
        }
        Interstitial firstInterstitial = (Interstitial) this.firstAd;
        if (firstInterstitial != null) {
            // When the first ad is present, it is the only one tried; a failure to show it does
            // not fall back to the second ad.
            try {
                firstInterstitial.show(activity);
                return;
            } catch (Exception unused) {
                return;
            }
        }
        Interstitial secondInterstitial = (Interstitial) this.secondAd;
        if (secondInterstitial != null) {
            try {
                secondInterstitial.show(activity);
            } catch (Exception unused2) {
            }
        }
    }

    public final void startAnimations() {
        if (this.loaded) {
            return;
        }
        Iterator it = ((ArrayList) this.items).iterator();
        while (it.hasNext()) {
            ViewAnimator animator = (ViewAnimator) it.next();
            long duration = this.lastShownTime;
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            BaseInterpolator baseInterpolator = (BaseInterpolator) this.adUnitId;
            if (baseInterpolator != null) {
                View view = (View) animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(baseInterpolator);
                }
            }
            if (this.firstAd != null) {
                animator.setListener((AnimatorSetListener) this.secondAd);
            }
            View view2 = (View) animator.viewRef.get();
            // Animators whose view reference returns null are skipped, yet the set is still marked
            // as running.
            if (view2 != null) {
                view2.animate().start();
            }
        }
        this.loaded = true;
    }
}
