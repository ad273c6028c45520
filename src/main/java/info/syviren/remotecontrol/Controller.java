/*
 * Application object that, when the process starts, registers activity lifecycle callbacks built
 * around this instance. Its fields are not changed here. They are public so that the lifecycle
 * callbacks and the DispatchRunnable, both of which are given this instance, can read and update
 * them.
 */
package info.syviren.remotecontrol;

import ads.ControllerLifecycleCallbacks;
import ads.DispatchRunnable;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class Controller extends Application {
    public static boolean initialized;
    public int startedCount;
    public boolean changingConfigurations;
    public static boolean inForeground;
    /**
     * Tied to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable appLifecycle = new DispatchRunnable(0, this);

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ControllerLifecycleCallbacks(this));
    }
}
