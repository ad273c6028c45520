/*
 * Tracks foreground state for a Controller by counting started activities across the application.
 * Each start increments Controller.startedCount and each stop decrements it. A stop also records
 * whether the activity is stopping for a configuration change. The first start outside a
 * configuration change marks the app as in the foreground. The last stop outside one does not
 * clear the flag at once; it posts Controller.appLifecycle on the main handler with a 500 ms
 * delay.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import info.syviren.remotecontrol.Controller;

public final class ControllerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Controller controller;

    public ControllerLifecycleCallbacks(Controller controller) {
        this.controller = controller;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNull(activity, "activity");
        Intrinsics.checkNotNull(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        Controller controller = this.controller;
        // Example: during a rotation, onActivityStopped stores changingConfigurations as true and
        // the count goes from 1 to 0 with nothing posted. The recreated activity then brings the
        // count back to 1 here, but the flag is still true, so inForeground is left as it was.
        int count = controller.startedCount + 1;
        controller.startedCount = count;
        if (count == 1 && !controller.changingConfigurations) {
            controller.getClass();
            controller.getClass();
            Controller.inForeground = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        boolean changingConfigurations = activity.isChangingConfigurations();
        Controller controller = this.controller;
        // The flag is written only here, so onActivityStarted always sees the value from the most
        // recent stop.
        controller.changingConfigurations = changingConfigurations;
        int count = controller.startedCount - 1;
        controller.startedCount = count;
        if (count == 0 && !changingConfigurations) {
            controller.mainHandler.postDelayed(controller.appLifecycle, 500L);
        }
    }
}
