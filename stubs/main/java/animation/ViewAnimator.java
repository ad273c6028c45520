package animation;

import android.view.View;

import java.lang.ref.WeakReference;

import viewsupport.AnimatorSetListener;

/**
 * Stand-in for AndroidX core's ViewPropertyAnimatorCompat: drives the platform animator of the view
 * in viewRef, while that view is still alive.
 */
public class ViewAnimator {
    public WeakReference<View> viewRef = new WeakReference<>(null);

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public void setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public void setListener(AnimatorSetListener listener) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setListener(listener);
        }
    }
}
