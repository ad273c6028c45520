/*
 * Bundles one of three deferred jobs into a Runnable, picked by kind, with up to three untyped
 * operands that run() casts back for that kind. Kind 0 clears a text view and shows a short toast
 * on the settings screen. Kind 1 looks up an emoji font provider, hands it the given executor and
 * starts an asynchronous font load. Any other kind, including the 2 set by the typed constructor,
 * looks up a transport backend by the request's name and queues a dispatch task on the scheduler's
 * executor. Operands whose runtime types do not match the kind make run() fail with
 * ClassCastException.
 */
package app.remote.ui;

import android.widget.TextView;
import android.widget.Toast;

import info.syviren.remotecontrol.activities.SettingsActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import scheduling.EventScheduler;
import transport.EventRequest;
import transport.TransportContext;
import app.click.EventDispatchHost;
import app.click.EventDispatchTask;
import emoji.FontRequestHolder;
import emoji.FontLookupResult;
import emoji.EmojiFontLoader;
import emoji.EmojiFontCallback;
import emoji.EmojiLoadCallback;
import loading.LoadErrorHandler;
import backends.TransportRegistry;
import delivery.TransportFactory;
import guards.SchedulerHolder;
import executors.BackgroundExecutor;

public final class DeferredTask implements Runnable
{
    /**
     * Selects the branch in run(): 0, 1, or any other value for transport scheduling.
     */
    public final int kind;
    /**
     * Operands whose meaning depends on kind; run() casts each to the type that kind expects, and
     * kind 0 never reads first.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Typed form for transport scheduling: it fixes kind to 2, which run() handles in its default
     * branch.
     */
    public DeferredTask(final EventScheduler eventScheduler, final EventRequest request, final EventDispatchHost eventDispatchHost, final TransportContext transportContext) {
        this.kind = 2;
        this.first = eventScheduler;
        this.second = request;
        this.third = transportContext;
    }

    /**
     * General form; the caller picks kind and must order the operands the way run() reads them for
     * that kind.
     */
    public DeferredTask(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 reads the text view from second and the toast's context from third, which
            // must be a SettingsActivity.
            case 0: {
                ((TextView)this.second).setText("");
                Toast.makeText((SettingsActivity)this.third, "Not connected to Google Play", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                final FontRequestHolder fontRequestHolder = (FontRequestHolder)this.first;
                final LoadErrorHandler loadErrorHandler = (LoadErrorHandler)this.second;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)this.third;
                // Every failure inside this try, including one thrown by the load call itself,
                // goes to loadErrorHandler and then shuts the executor down.
                try {
                    final FontLookupResult lookupResult = FontLookupResult.lookup(fontRequestHolder.appContext);
                    // A null lookup is turned into an exception so that it reaches the same catch
                    // as every other failure.
                    if (lookupResult == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final EmojiFontLoader emojiFontLoader = (EmojiFontLoader)lookupResult.loader;
                    // The executor is assigned while holding the loader's own lock, so code that
                    // reads it under that lock sees the new value.
                    synchronized (emojiFontLoader.lock) {
                        emojiFontLoader.executor = threadPoolExecutor;
                    }
                    ((EmojiFontCallback)lookupResult.loader).load(new EmojiLoadCallback(loadErrorHandler, threadPoolExecutor));
                }
                catch (Throwable t) {
                    // The handler is told first; shutdown() then stops the pool accepting new
                    // tasks while letting queued ones finish.
                    loadErrorHandler.onFailure(t);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            default: {
                final EventScheduler eventScheduler = (EventScheduler)this.first;
                final EventRequest eventRequest = (EventRequest)this.second;
                final String backendName = eventRequest.backendName;
                final TransportContext transportContext = (TransportContext)this.third;
                final Logger logger = EventScheduler.LOGGER;
                try {
                    // Backends are keyed by the name carried on the request; an unknown name only
                    // logs a warning, and nothing is queued.
                    final TransportRegistry registry = eventScheduler.backends.get(backendName);
                    if (registry == null) {
                        final String string = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(string);
                        // the exception is built but neither thrown nor reported
                        new IllegalArgumentException(string);
                    }
                    else {
                        // The backend's factory wraps the caller's context, and the queued task
                        // receives the wrapped context, not the original.
                        final TransportContext decorated = ((TransportFactory)registry).decorate(transportContext);
                        final SchedulerHolder holder = eventScheduler.executor;
                        final EventDispatchTask task = new EventDispatchTask(eventScheduler, eventRequest, decorated, 1);
                        ((BackgroundExecutor)holder).enqueue(task);
                    }
                }
                catch (Exception ex) {
                    // Exceptions from lookup, decoration or enqueuing are logged with their
                    // message only and swallowed, so they do not escape run().
                    logger.warning("Error scheduling event " + ex.getMessage());
                }
                return;
            }
        }
    }
}
