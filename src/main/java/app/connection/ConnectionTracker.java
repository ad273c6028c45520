/*
 * Wraps Android service binding and unbinding in one shared tracker. For an intent with an
 * explicit component, bind refuses the call when the package lookup flags the package as stopped.
 * For connections not marked UnbindExempt, bind records the connection in a concurrent map before
 * calling bindService and drops it again if binding fails. unbind uses that map to pick which
 * connection object to pass to unbindService and clears the entry, while exempt or untracked
 * connections are unbound directly. Unbind exceptions are swallowed in both paths.
 */
package app.connection;

import app.common.UnbindExempt;

import app.common.Preconditions;

import app.pm.PackageLookup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    /**
     * Key and value are the same connection, so map equality decides what counts as a duplicate
     * binding.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap();

    public static ConnectionTracker getInstance() {
        // The outer check skips locking once the instance exists, and the inner check under the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    /**
     * Returns bindService's result, or false when the target package is flagged as stopped; an
     * intent without a component skips that check.
     */
    public final boolean bind(Context context, String name, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        boolean bound = false;
        if (component != null) {
            "com.google.android.gms".equals(component.getPackageName());
            // If the package is not found, the exception is ignored and the bind is still
            // attempted.
            try {
                // 0x200000 marks the target package as stopped
                if ((PackageLookup.get(context).getPackageInfo(component.getPackageName(), 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (!(serviceConnection instanceof UnbindExempt)) {
            ConcurrentHashMap concurrentHashMap = this.connections;
            // putIfAbsent returns any equal entry already present; if that entry is a different
            // object, it is kept and only a warning is logged.
            ServiceConnection existing = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            if (!(existing == null || serviceConnection == existing)) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, name, intent.getAction()}));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The executor overload is used only from API 29; below that, or with no executor,
                // the plain overload runs and callbacks are not routed through an executor.
                if (Build.VERSION.SDK_INT < 29 || executor == null) {
                    bound = context.bindService(intent, serviceConnection, flags);
                } else {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                }
                return bound;
            } finally {
                // This also runs when bindService throws, so a failed bind leaves no map entry.
                if (!bound) {
                    concurrentHashMap.remove(serviceConnection, serviceConnection);
                }
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            if (Build.VERSION.SDK_INT < 29 || executor == null) {
                return context.bindService(intent, serviceConnection, flags);
            }
            return context.bindService(intent, flags, executor, serviceConnection);
        }
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Exempt or untracked connections are passed straight to unbindService, and its exceptions
        // are ignored.
        if ((serviceConnection instanceof UnbindExempt) || !this.connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        } else {
            try {
                // Passes the stored object, which can differ from the argument when an equal but
                // distinct connection was recorded first.
                context.unbindService((ServiceConnection) this.connections.get(serviceConnection));
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            } finally {
                // The entry is removed even when unbindService throws.
                this.connections.remove(serviceConnection);
            }
        }
    }
}
