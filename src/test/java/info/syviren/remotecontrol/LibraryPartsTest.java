package info.syviren.remotecontrol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.os.IBinder;
import android.view.accessibility.AccessibilityNodeInfo;
import accessibility.NodeInfo;
import androidx.lifecycle.*;
import app.click.EventDispatchTask;
import com.google.android.gms.internal.ads.*;
import app.common.UnbindExempt;
import app.connection.ConnectionTracker;
import app.remote.ui.*;
import app.util.pool.ObjectPool;
import app.webview.compat.*;
import chip.support.*;
import com.google.android.material.chip.Chip;
import delivery.TransportFactory;
import drawing.ChipStateHolder;
import entries.PoolItem;
import executors.BackgroundExecutor;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.util.*;
import java.util.concurrent.Callable;
import kotlin.Unit;
import org.chromium.support_lib_boundary.*;
import org.junit.*;
import scheduling.EventScheduler;
import session.SessionRegistry;
import state.*;
import text.StringFunctions;
import transport.*;

public class LibraryPartsTest extends AppTest {
    static class Conn implements ServiceConnection {
        public void onServiceConnected(ComponentName n, IBinder b) {}
        public void onServiceDisconnected(ComponentName n) {}
    }

    @After
    public void noProvider() {
        ProviderFactoryHolder.factory = null;
    }

    private static Intent to(String pkg) {
        return new Intent().setComponent(new ComponentName(pkg, pkg + ".Svc"));
    }

    @Test
    public void connectionTracker() {
        var app = shadowOf((android.app.Application) context);
        ConnectionTracker t = new ConnectionTracker();
        Conn c = new Conn();
        assertTrue(t.bind(context, "a", to("com.missing"), c, 1, Runnable::run));
        assertTrue(t.bind(context, "a", to("com.missing"), c, 1, null));
        assertEquals(1, t.connections.size());
        t.unbind(context, c);
        assertTrue(t.connections.isEmpty());
        assertTrue(app.getUnboundServiceConnections().contains(c));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.stopped";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(context.getPackageManager()).installPackage(info);
        Conn stopped = new Conn();
        assertFalse(t.bind(context, "a", to("com.stopped"), stopped, 1, null));
        assertFalse(app.getBoundServiceConnections().contains(stopped));

        app.declareComponentUnbindable(to("com.down").getComponent());
        assertFalse(t.bind(context, "a", to("com.down"), new Conn(), 1, null));
        class Exempt extends Conn implements UnbindExempt {}
        assertTrue(t.bind(context, "a", to("com.missing"), new Exempt(), 1, null));
        assertTrue(t.connections.isEmpty());
    }

    @Test
    public void objectPool() {
        ObjectPool pool = new ObjectPool(2);
        Object a = new Object(), b = new Object();
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        assertFalse(pool.release(new Object()));
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        assertNull(pool.items[0]);
        ObjectPool one = new ObjectPool(1);
        PoolItem first = new PoolItem();
        one.recycle(first);
        one.recycle(new PoolItem());
        assertSame(first, one.acquire());
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0));
    }

    @Test
    public void stringFunctions() {
        assertEquals("C", StringFunctions.substringAfterLast("a.b.C"));
        assertEquals("", StringFunctions.substringAfterLast("a."));
        assertEquals("abc", StringFunctions.substringAfterLast("abc"));
        assertTrue(StringFunctions.contains("abc", ""));
        assertFalse(StringFunctions.contains("abc", "cb"));
    }

    private static List<Integer> ids(ChipAccessibilityHelper helper) {
        ArrayList<Integer> ids = new ArrayList<>();
        helper.getVisibleVirtualViews(ids);
        return ids;
    }

    private static AccessibilityNodeInfo node(ChipAccessibilityHelper helper, int id) {
        NodeInfo node = new NodeInfo();
        node.info = AccessibilityNodeInfo.obtain();
        node.info.setEnabled(true);
        helper.onPopulateNodeForVirtualView(id, node);
        return node.info;
    }

    @Test
    public void chipVirtualViews() {
        Chip chip = new Chip(context);
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip, chip);
        chip.chipDrawable = new ChipContentDrawable();
        chip.chipDrawable.closeIconVisible = true;
        assertEquals(List.of(0), ids(helper));
        chip.onCloseIconClickListener = v -> {};
        assertEquals(List.of(0, 1), ids(helper));
        chip.setText("Tag");
        chip.setEnabled(false);
        AccessibilityNodeInfo n = node(helper, 1);
        assertEquals("Remove Tag", n.getContentDescription().toString());
        assertTrue(n.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK));
        assertFalse(n.isEnabled());
        chip.setText("");
        assertEquals("Remove", node(helper, 1).getContentDescription().toString());
        assertEquals("", node(helper, 0).getContentDescription().toString());
    }

    @Test
    public void chipOutlineAndFont() {
        Chip chip = new Chip(context);
        Outline outline = new Outline();
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
        chip.chipDrawable = new ChipContentDrawable();
        chip.setText("Own");
        chip.chipDrawable.text = "Drawn";
        new ChipCallback(0, chip).onFontRetrieved(null, false);
        assertEquals("Own", chip.getText().toString());
        chip.chipDrawable.useDrawableText = true;
        new ChipCallback(0, chip).onFontRetrieved(null, true);
        assertEquals("Drawn", chip.getText().toString());

        ChipStateHolder holder = new ChipStateHolder();
        int[] sized = {0};
        ChipContentDrawable d = new ChipContentDrawable() { public void updateSize() { sized[0]++; } };
        holder.callbackRef = new WeakReference<>(d);
        ChipCallback cb = new ChipCallback(1, holder);
        cb.onFontRetrieved(null, true);
        assertFalse(holder.invalidated || sized[0] > 0);
        cb.onFontRetrieved(null, false);
        assertTrue(holder.invalidated);
        cb.onFontRetrievalFailed(1);
        assertEquals(2, sized[0]);
        new ChipCallback(1, new ChipStateHolder()).onFontRetrievalFailed(1);
    }

    @Test
    public void chipCheckForwarded() {
        Chip chip = new Chip(context);
        chip.setOnCheckedChangeListener(new SettingsCheckListener(chip, 3));
        chip.setChecked(true);
        List<Boolean> got = new ArrayList<>();
        chip.v = (b, on) -> got.add(on);
        chip.setChecked(false);
        assertEquals(List.of(false), got);
    }

    private static void provider(boolean multi, String... features) {
        ProviderFactoryHolder.factory = new WebViewProviderFactoryBoundaryInterface() {
            public StaticsBoundaryInterface getStatics() { return () -> multi; }
            public String[] getSupportedFeatures() { return features; }
        };
    }

    @Test
    public void webViewFeatures() {
        assertTrue(new AlgorithmicDarkeningFeature().isEnabled());
        MultiProcessFeature multi = new MultiProcessFeature(0, "MULTI_PROCESS", "MULTI_PROCESS");
        assertFalse(multi.isEnabled());
        provider(true, "MULTI_PROCESS");
        assertThrows(UnsupportedOperationException.class, multi::isEnabled);
        provider(true, "MULTI_PROCESS", "STATICS");
        assertTrue(multi.isEnabled());
        provider(false, "MULTI_PROCESS", "STATICS");
        assertFalse(multi.isEnabled());
    }

    @Test
    public void valueSuppliers() {
        assertEquals(Unit.INSTANCE, new ValueSupplier(1, new X_2() {}).invoke());
        int[] added = {0};
        v_2 registry = new v_2() { public void register(StateObserver o) { added[0]++; } };
        assertEquals(Unit.INSTANCE, new ValueSupplier(2, (StateOwner) () -> registry).invoke());
        assertEquals(1, added[0]);
    }

    @Test
    public void deferredEventToRegisteredBackendOnly() {
        EventScheduler s = new EventScheduler();
        List<Runnable> queued = new ArrayList<>();
        s.executor = new BackgroundExecutor() {
            public void enqueue(Runnable task) { queued.add(task); }
        };
        EventRequest req = new EventRequest();
        req.backendName = "cct";
        TransportContext in = new TransportContext();
        new DeferredTask(s, req, null, in).run();
        assertTrue(queued.isEmpty());
        List<TransportContext> seen = new ArrayList<>();
        s.backends.put("cct", (TransportFactory) c -> { seen.add(c); return new TransportContext(); });
        new DeferredTask(s, req, null, in).run();
        assertEquals(List.of(in), seen);
        assertTrue(queued.get(0) instanceof EventDispatchTask);
        s.backends.put("cct", (TransportFactory) c -> { throw new IllegalStateException(); });
        new DeferredTask(s, req, null, in).run();
        assertEquals(1, queued.size());
    }

    private static InvocationHandler answer(Object... pairs) {
        return (proxy, m, args) -> {
            if (m.getName().equals("getOrCreatePeer")) return ((Callable<?>) args[0]).call();
            if (m.getName().equals("getPorts")) return new InvocationHandler[0];
            for (int i = 0; i < pairs.length; i += 2) if (m.getName().equals(pairs[i])) return pairs[i + 1];
            return null;
        };
    }

    private static void post(DelegatingAdapter a, Object... message) {
        a.onPostMessage(null, answer(message), null, true, answer());
    }

    private static void session(DelegatingAdapter a, String method, String id) {
        post(a, "getData", "{\"method\":\"" + method + "\",\"data\":{\"adSessionId\":\"" + id + "\"}}");
    }

    @Test
    public void postedSessionMessages() {
        jr service = new jr();
        SessionRegistry reg = service.o = new SessionRegistry();
        DelegatingAdapter a = new DelegatingAdapter(0, service);
        int[] finished = {0};
        session(a, "startSession", "s1");
        assertNotNull(reg.sessions.get("s1"));
        reg.sessions.put("s1", new Rs() { public void a() { finished[0]++; } });
        session(a, "finishSession", "nope");
        post(a, "getData", "{bad");
        assertEquals(1, reg.sessions.size());
        session(a, "finishSession", "s1");
        assertTrue(reg.sessions.isEmpty());
        assertEquals(1, finished[0]);

        provider(false, "WEB_MESSAGE_ARRAY_BUFFER");
        assertThrows(IllegalStateException.class, () -> post(a, "getMessagePayload", answer("getType", 1)));
        post(a, "getMessagePayload", answer("getType", 2));
    }
}
