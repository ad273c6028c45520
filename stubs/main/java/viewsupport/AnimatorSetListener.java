package viewsupport;

import ads.TouchpadAdManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

/**
 * Stand-in for AndroidX appcompat's animator-set listener: once every animator of the set has
 * ended, the set counts as stopped again, so it can be started anew.
 */
public class AnimatorSetListener extends AnimatorListenerAdapter {
    private final TouchpadAdManager set;
    private int ended;

    public AnimatorSetListener(TouchpadAdManager set) {
        this.set = set;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ended++;
        if (ended >= ((List<?>) set.items).size()) {
            ended = 0;
            set.loaded = false;
        }
    }
}
