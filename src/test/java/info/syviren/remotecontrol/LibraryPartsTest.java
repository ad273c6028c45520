/*
 * Library helpers are checked one rule at a time: service binding bookkeeping, a bounded object
 * pool, string utilities, chip accessibility, outline and font callbacks, WebView feature
 * detection, state registration, deferred event scheduling and session messages. Several tests
 * install a fake WebView provider in the static ProviderFactoryHolder.factory through provider().
 * The @After method clears it so that feature checks in later tests see no provider. Reflective
 * boundary objects are built by answer(), which replies to method names with fixed values.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Outline;
import android.os.IBinder;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeInfo;

import androidx.lifecycle.v_2;

import app.click.EventDispatchTask;
import app.common.UnbindExempt;
import app.connection.ConnectionTracker;
import app.remote.ui.DeferredTask;
import app.remote.ui.SettingsCheckListener;
import app.remote.ui.ValueSupplier;
import app.util.pool.ObjectPool;
import app.webview.compat.AlgorithmicDarkeningFeature;
import app.webview.compat.DelegatingAdapter;
import app.webview.compat.MultiProcessFeature;
import app.webview.compat.ProviderFactoryHolder;

import chip.support.ChipAccessibilityHelper;
import chip.support.ChipCallback;
import chip.support.ChipContentDrawable;
import chip.support.ChipOutlineProvider;

import com.google.android.gms.internal.ads.Rs;
import com.google.android.gms.internal.ads.jr;
import com.google.android.material.chip.Chip;

import delivery.TransportFactory;

import drawing.ChipStateHolder;

import entries.PoolItem;

import executors.BackgroundExecutor;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import scheduling.EventScheduler;

import session.SessionRegistry;

import state.StateObserver;
import state.StateOwner;

import text.StringFunctions;

import transport.EventRequest;
import transport.TransportContext;

/** The library parts of the first commit, each through its own rule, against the stand-ins. */
public class LibraryPartsTest extends AppTest {
    /**
     * A connection that does nothing. The tracker and the Robolectric shadow compare connections
     * by identity only.
     */
    static class Conn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Implements the UnbindExempt marker, which keeps the tracker from recording this connection.
     */
    static class ExemptConn extends Conn implements UnbindExempt {
    }

    @After
    public void noWebViewProvider() {
        // The factory is static, so without this reset one test's provider would decide the
        // feature checks of the next test.
        ProviderFactoryHolder.factory = null;
    }

    private static Intent to(String pkg) {
        // Builds an explicit intent for the component pkg + ".Svc".
        return new Intent().setComponent(new ComponentName(pkg, pkg + ".Svc"));
    }

    @Test
    public void connectionTrackerKeepsABoundConnectionOnceAndNoneThatFailedOrIsExempt() {
        ShadowApplication app = shadowOf((Application) context);
        ConnectionTracker tracker = new ConnectionTracker();
        Conn conn = new Conn();
        // Robolectric lets a bind to an uninstalled package succeed. Binding the same connection
        // twice, with and without an executor, keeps a single entry.
        assertTrue(tracker.bind(context, "a", to("com.missing"), conn, 1, Runnable::run));
        assertTrue(tracker.bind(context, "a", to("com.missing"), conn, 1, null));
        assertEquals(1, tracker.connections.size());
        // unbind removes the entry and also unbinds through the context, as the shadow's unbound
        // list shows.
        tracker.unbind(context, conn);
        assertTrue(tracker.connections.isEmpty());
        assertTrue(app.getUnboundServiceConnections().contains(conn));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.stopped";
        info.applicationInfo = new ApplicationInfo();
        // A package flagged FLAG_STOPPED is refused before bindService is called, so the
        // connection never reaches the bound list.
        info.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(context.getPackageManager()).installPackage(info);
        Conn stopped = new Conn();
        assertFalse(tracker.bind(context, "a", to("com.stopped"), stopped, 1, null));
        assertFalse(app.getBoundServiceConnections().contains(stopped));

        // The shadow makes bindService fail for this component, and the tracker then returns
        // false.
        app.declareComponentUnbindable(to("com.down").getComponent());
        assertFalse(tracker.bind(context, "a", to("com.down"), new Conn(), 1, null));
        // The exempt connection binds successfully but stays out of connections.
        assertTrue(tracker.bind(context, "a", to("com.missing"), new ExemptConn(), 1, null));
        assertTrue(tracker.connections.isEmpty());
    }

    @Test
    public void objectPoolGivesBackTheLastItemFirstAndHoldsNoMoreThanItsSize() {
        ObjectPool pool = new ObjectPool(2);
        Object a = new Object();
        Object b = new Object();
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        // With both slots full, release returns false and drops the object.
        assertFalse(pool.release(new Object()));
        // Releasing an object that is already pooled throws even when the pool is full, so the
        // duplicate check comes before the capacity check.
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        // acquire is last in, first out: b, then a, then null once empty. The vacated slot is set
        // to null.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        assertNull(pool.items[0]);

        ObjectPool one = new ObjectPool(1);
        PoolItem first = new PoolItem();
        // recycle ignores null, and a second item in a pool of size 1 is dropped, so first stays
        // the one acquired.
        one.recycle(null);
        one.recycle(first);
        one.recycle(new PoolItem());
        assertSame(first, one.acquire());
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0));
    }

    @Test
    public void stringFunctionsCutAfterTheLastDotAndFindEmptyTextAnywhere() {
        // Only the text after the last dot is kept. A trailing dot gives "" and a string with no
        // dot comes back whole.
        assertEquals("C", StringFunctions.substringAfterLast("a.b.C"));
        assertEquals("", StringFunctions.substringAfterLast("a."));
        assertEquals("abc", StringFunctions.substringAfterLast("abc"));
        // An empty needle is found in any text. "cb" is not found because the characters must be
        // adjacent and in order.
        assertTrue(StringFunctions.contains("abc", ""));
        assertFalse(StringFunctions.contains("abc", "cb"));
    }

    private static List<Integer> virtualViews(ChipAccessibilityHelper helper) {
        ArrayList<Integer> ids = new ArrayList<>();
        helper.getVisibleVirtualViews(ids);
        return ids;
    }

    private static AccessibilityNodeInfo node(ChipAccessibilityHelper helper, int id) {
        NodeInfo node = new NodeInfo();
        // A fresh enabled node, so any disabled state afterwards must come from the helper.
        node.info = AccessibilityNodeInfo.obtain();
        node.info.setEnabled(true);
        helper.onPopulateNodeForVirtualView(id, node);
        return node.info;
    }

    @Test
    public void chipOffersItsClickableCloseIconAsASecondVirtualViewNamedAfterItsText() {
        Chip chip = new Chip(context);
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip, chip);
        chip.chipDrawable = new ChipContentDrawable();
        // A visible close icon alone adds no virtual view. View 1 appears only once a close-icon
        // click listener is set.
        chip.chipDrawable.closeIconVisible = true;
        assertEquals(List.of(0), virtualViews(helper));
        chip.onCloseIconClickListener = v -> {
        };
        assertEquals(List.of(0, 1), virtualViews(helper));
        chip.setText("Tag");
        chip.setEnabled(false);
        // The close icon's node is named "Remove " plus the chip text, offers a click, and follows
        // the chip's disabled state.
        AccessibilityNodeInfo close = node(helper, 1);
        assertEquals("Remove Tag", close.getContentDescription().toString());
        assertTrue(close.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK));
        assertFalse(close.isEnabled());
        chip.setText("");
        // With empty text the name is just "Remove", and view 0 describes itself as "".
        assertEquals("Remove", node(helper, 1).getContentDescription().toString());
        assertEquals("", node(helper, 0).getContentDescription().toString());
    }

    @Test
    public void chipWithoutADrawableHasAnInvisibleOutline() {
        Chip chip = new Chip(context);
        Outline outline = new Outline();
        // The alpha starts at 1 so that the 0 read back proves getOutline set it.
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }

    @Test
    public void loadedFontSetsTheChipTextAgainAndOnlyAnAsynchronousLoadOrAFailureResizes() {
        Chip chip = new Chip(context);
        chip.chipDrawable = new ChipContentDrawable();
        chip.setText("Own");
        chip.chipDrawable.text = "Drawn";
        // In mode 0 the chip keeps its own text until useDrawableText is set. After that the
        // callback replaces it with the drawable's text.
        new ChipCallback(0, chip).onFontRetrieved(null, false);
        assertEquals("Own", chip.getText().toString());
        chip.chipDrawable.useDrawableText = true;
        new ChipCallback(0, chip).onFontRetrieved(null, true);
        assertEquals("Drawn", chip.getText().toString());

        ChipStateHolder holder = new ChipStateHolder();
        int[] resized = {0};
        ChipContentDrawable drawable = new ChipContentDrawable() {
            @Override
            public void updateSize() {
                resized[0]++;
            }
        };
        holder.callbackRef = new WeakReference<>(drawable);
        // In mode 1, onFontRetrieved with true changes nothing. With false it marks the holder
        // invalidated and resizes the drawable held in callbackRef, and a retrieval failure
        // resizes it again, for a total of 2.
        ChipCallback callback = new ChipCallback(1, holder);
        callback.onFontRetrieved(null, true);
        assertFalse(holder.invalidated);
        assertEquals(0, resized[0]);
        callback.onFontRetrieved(null, false);
        assertTrue(holder.invalidated);
        callback.onFontRetrievalFailed(1);
        assertEquals(2, resized[0]);
        // With the drawable gone the holder is still marked for measuring again.
        ChipStateHolder orphan = new ChipStateHolder();
        new ChipCallback(1, orphan).onFontRetrievalFailed(1);
        assertTrue(orphan.invalidated);
    }

    @Test
    public void chipForwardsCheckChangesOnlyOnceItHasAListener() {
        Chip chip = new Chip(context);
        // Mode 3 forwards check changes to chip.v. The first setChecked happens while v is null
        // and reaches no listener.
        chip.setOnCheckedChangeListener(new SettingsCheckListener(chip, 3));
        chip.setChecked(true);
        List<Boolean> got = new ArrayList<>();
        chip.v = (button, on) -> got.add(on);
        chip.setChecked(false);
        assertEquals(List.of(false), got);
    }

    private static void provider(boolean multiProcess, String... features) {
        // The fake factory's statics report multiProcess, and getSupportedFeatures returns exactly
        // the listed names.
        ProviderFactoryHolder.factory = new WebViewProviderFactoryBoundaryInterface() {
            @Override
            public StaticsBoundaryInterface getStatics() {
                return () -> multiProcess;
            }

            @Override
            public String[] getSupportedFeatures() {
                return features;
            }
        };
    }

    @Test
    public void multiProcessNeedsTheFeatureAndTheStaticsWhileDarkeningIsBuiltIn() {
        // Algorithmic darkening reports enabled without any provider installed.
        assertTrue(new AlgorithmicDarkeningFeature().isEnabled());
        MultiProcessFeature multi = new MultiProcessFeature(0, "MULTI_PROCESS", "MULTI_PROCESS");
        assertFalse(multi.isEnabled());
        provider(true, "MULTI_PROCESS");
        // MULTI_PROCESS without STATICS throws UnsupportedOperationException. With both features
        // listed, the result is the statics' multi-process flag.
        assertThrows(UnsupportedOperationException.class, multi::isEnabled);
        provider(true, "MULTI_PROCESS", "STATICS");
        assertTrue(multi.isEnabled());
        provider(false, "MULTI_PROCESS", "STATICS");
        assertFalse(multi.isEnabled());
    }

    @Test
    public void aStateOwnersValueRegistersAnObserverWithItsRegistry() {
        List<StateObserver> registered = new ArrayList<>();
        v_2 registry = new v_2() {
            @Override
            public void register(StateObserver observer) {
                registered.add(observer);
            }
        };
        // Mode 2 asks the owner for its registry and registers exactly one observer with it.
        new ValueSupplier(2, (StateOwner) () -> registry).invoke();
        assertEquals(1, registered.size());
    }

    @Test
    public void deferredEventGoesOnlyToARegisteredBackendThatBuildsItsContext() {
        EventScheduler scheduler = new EventScheduler();
        List<Runnable> queued = new ArrayList<>();
        scheduler.executor = new BackgroundExecutor() {
            @Override
            public void enqueue(Runnable task) {
                queued.add(task);
            }
        };
        EventRequest request = new EventRequest();
        request.backendName = "cct";
        TransportContext in = new TransportContext();
        // With no backend registered under "cct", the task queues nothing.
        new DeferredTask(scheduler, request, null, in).run();
        assertTrue(queued.isEmpty());
        List<TransportContext> seen = new ArrayList<>();
        scheduler.backends.put("cct", (TransportFactory) c -> {
            seen.add(c);
            return new TransportContext();
        });
        // The backend factory receives the original context, and one EventDispatchTask is queued.
        new DeferredTask(scheduler, request, null, in).run();
        assertEquals(List.of(in), seen);
        assertTrue(queued.get(0) instanceof EventDispatchTask);
        scheduler.backends.put("cct", (TransportFactory) c -> {
            throw new IllegalStateException();
        });
        // A factory that throws is caught: nothing more is queued and run does not fail.
        new DeferredTask(scheduler, request, null, in).run();
        assertEquals(1, queued.size());
    }

    /** A boundary object answering the named methods with the values after them. */
    private static InvocationHandler answer(Object... pairs) {
        return (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("getOrCreatePeer")) {
                // Calls the supplied Callable, so any peer the code requests is actually created.
                return ((Callable<?>) args[0]).call();
            }
            if (name.equals("getPorts")) {
                // An empty port array, so a message carries no ports.
                return new InvocationHandler[0];
            }
            for (int i = 0; i < pairs.length; i += 2) {
                if (name.equals(pairs[i])) {
                    return pairs[i + 1];
                }
            }
            return null;
        };
    }

    private static void post(DelegatingAdapter adapter, Object... message) {
        // The message answers with the given pairs, and the reply object answers only the fixed
        // peer and port calls.
        adapter.onPostMessage(null, answer(message), null, true, answer());
    }

    private static String session(String method, String id) {
        // Builds a JSON message whose data names the session id.
        return "{\"method\":\"" + method + "\",\"data\":{\"adSessionId\":\"" + id + "\"}}";
    }

    @Test
    public void postedMessagesStartAndFinishSessionsAndOnlyStringPayloadsAreRead() {
        jr service = new jr();
        // The test keeps the registry it assigns to the service's o field, to inspect the
        // sessions.
        SessionRegistry registry = service.o = new SessionRegistry();
        DelegatingAdapter adapter = new DelegatingAdapter(0, service);
        int[] finished = {0};
        post(adapter, "getData", session("startSession", "s1"));
        assertNotNull(registry.sessions.get("s1"));
        // Replaces the started session with one whose a() counts calls, so the finish step can be
        // observed.
        registry.sessions.put("s1", new Rs() {
            @Override
            public void a() {
                finished[0]++;
            }
        });
        // Finishing an unknown id and an unparseable payload both leave the registry unchanged.
        post(adapter, "getData", session("finishSession", "nope"));
        post(adapter, "getData", "{bad");
        assertEquals(1, registry.sessions.size());
        // Finishing s1 removes it and calls its a() exactly once.
        post(adapter, "getData", session("finishSession", "s1"));
        assertTrue(registry.sessions.isEmpty());
        assertEquals(1, finished[0]);

        // With WEB_MESSAGE_ARRAY_BUFFER supported, the payload is read through getMessagePayload
        // and its type. Type 0 is read as a string.
        provider(false, "WEB_MESSAGE_ARRAY_BUFFER");
        post(adapter, "getMessagePayload", answer("getType", 0, "getAsString", session("startSession", "s2")));
        // Type 1 throws IllegalStateException, and type 2 is skipped, so s3 is never started and
        // only s2 remains.
        assertThrows(IllegalStateException.class, () -> post(adapter, "getMessagePayload", answer("getType", 1)));
        post(adapter, "getMessagePayload", answer("getType", 2, "getAsString", session("startSession", "s3")));
        assertEquals(Set.of("s2"), registry.sessions.keySet());
    }
}
