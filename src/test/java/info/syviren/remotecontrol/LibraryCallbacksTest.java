package info.syviren.remotecontrol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.View;
import android.webkit.*;
import android.widget.*;
import activitysupport.OneShotRunner;
import adclient.AdEventListener;
import ads.DispatchRunnable;
import adview.AdWebView;
import androidx.lifecycle.*;
import api.ApiException;
import app.remote.ui.MultiModeWebViewClient;
import app.webview.compat.*;
import com.google.android.gms.internal.ads.*;
import com.google.android.material.sidesheet.SideSheetBehavior;
import consent.*;
import drag.DragHelper;
import endicons.DropdownIconDelegate;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;
import recycler.*;
import services.ServiceClient;
import sheets.SettleTracker;
import tasks.SimpleTask;
import text.TextHelper;

public class LibraryCallbacksTest extends AppTest {
    private final List<String> got = new ArrayList<>();

    @Test
    public void consentWallClient() {
        ConsentWall wall = new ConsentWall();
        wall.registry = ConsentRegistry.get(context);
        MultiModeWebViewClient c = new MultiModeWebViewClient(1, wall);
        ConsentResultCallback cb = new ConsentResultCallback() {
            public void onSuccess() { got.add("ok"); }
            public void onFailure(FormError e) { got.add(e.message); }
        };
        wall.registry.state.pendingCallback.set(cb);
        c.onLoadResource(null, "consent://dismiss");
        wall.registry.state.pendingCallback.set(cb);
        assertTrue(c.shouldOverrideUrlLoading(null, "consent://dismiss"));
        wall.registry.state.pendingCallback.set(cb);
        c.onReceivedError(null, -6, "timeout", "page.html");
        c.onReceivedError(null, -2, "again", "page.html");
        assertEquals(List.of("ok", "ok", "WebResourceError(-6, page.html): timeout"), got);
    }

    @Test
    public void rendererGoneResetsOwnBridge() {
        WebView dead = new WebView(context);
        RenderProcessGoneDetail d = new RenderProcessGoneDetail() {
            public boolean didCrash() { return true; }
            public int rendererPriorityAtExit() { return 0; }
        };
        wt sink = new wt(null);
        mt here = new mt() { public WebView a() { return dead; } }, elsewhere = new mt() { public WebView a() { return null; } };
        here.b = elsewhere.b = sink;
        assertTrue(new MultiModeWebViewClient(2, elsewhere).onRenderProcessGone(dead, d));
        assertSame(sink, elsewhere.b);
        assertTrue(new MultiModeWebViewClient(2, here).onRenderProcessGone(dead, d));
        assertNotSame(sink, here.b);
        assertTrue(shadowOf(dead).wasDestroyCalled());
    }

    @Test
    public void adWebViewClient() {
        AdWebView ad = new AdWebView() {
            public String baseUrl() { return "https://ads/"; }
            public void setAdHeight(int h) { got.add("h" + h); }
        };
        ad.context = new ContextWrapper(context) {
            public void startActivity(Intent i) { got.add(i.getAction() + " " + i.getData()); }
        };
        ad.listener = new AdEventListener() {
            public void onAdFailed(mj e) { got.add(e.toString()); }
            public void onAdFailedWithCode(int code) { got.add("code " + code); }
            public void onAdResized() { got.add("resized"); }
            public void onAdClicked() { got.add("clicked"); }
            public void onAdLeftApplication() { got.add("left"); }
        };
        MultiModeWebViewClient c = new MultiModeWebViewClient(3, ad);
        WebView w = null;
        assertFalse(c.shouldOverrideUrlLoading(w, "https://ads/page"));
        assertTrue(c.shouldOverrideUrlLoading(w, "gmsg://noAdLoaded"));
        c.shouldOverrideUrlLoading(w, "gmsg://scriptLoadFailed");
        c.onReceivedError(w, null, null);
        c.shouldOverrideUrlLoading(w, "gmsg://adResized?height=50");
        c.shouldOverrideUrlLoading(w, "gmsg://adResized?height=tall");
        ad.urlProcessor = (uri, x, v, a) -> uri.buildUpon().appendQueryParameter("p", "1").build();
        assertTrue(c.shouldOverrideUrlLoading(w, "https://shop/"));
        ad.urlProcessor = (uri, x, v, a) -> { throw new s5(); };
        c.shouldOverrideUrlLoading(w, "https://raw/");
        String e1 = "AdError(1, null, null)";
        assertEquals(List.of("AdError(3, null, null)", "code 3", "h0", e1, "code 0", "h0", e1, "code 0",
                "resized", "h50", "resized", "h0", "clicked", "left", Intent.ACTION_VIEW + " https://shop/?p=1",
                "clicked", "left", Intent.ACTION_VIEW + " https://raw/"), got);
    }

    private List<n_2> pauseStop(int resumed, int started, boolean paused) throws Exception {
        List<n_2> events = new ArrayList<>();
        E_2 owner = new E_2();
        Field s = E_2.class.getField("s");
        s.setAccessible(true);
        s.set(owner, new v_2() { public void d(n_2 e) { events.add(e); } });
        owner.o = resumed;
        owner.n = started;
        owner.p = paused;
        new DispatchRunnable(7, owner).run();
        assertEquals(events.contains(n_2.ON_STOP), owner.q);
        return events;
    }

    @Test
    public void pauseThenStop() throws Exception {
        assertEquals(List.of(n_2.ON_PAUSE, n_2.ON_STOP), pauseStop(0, 0, false));
        assertEquals(List.of(n_2.ON_PAUSE), pauseStop(0, 1, false));
        assertEquals(List.of(), pauseStop(1, 0, false));
        assertEquals(List.of(n_2.ON_STOP), pauseStop(1, 0, true));
    }

    @Test
    public void oneShotSettlePopup() {
        OneShotRunner runner = new OneShotRunner();
        runner.pending = () -> got.add("ran");
        new DispatchRunnable(8, runner).run();
        new DispatchRunnable(8, runner).run();

        SideSheetBehavior sheet = new SideSheetBehavior();
        sheet.h = 2;
        int[] moves = {1};
        sheet.i = new DragHelper() { public boolean continueSettling() { return moves[0]-- > 0; } };
        SettleTracker t = new SettleTracker();
        t.behavior = sheet;
        t.targetState = 3;
        t.pending = true;
        new DispatchRunnable(13, t).run();
        assertTrue(t.pending);
        assertEquals(2, sheet.h);
        idle(10);
        assertFalse(t.pending);
        assertEquals(3, sheet.h);

        boolean[] showing = {true};
        DropdownIconDelegate drop = new DropdownIconDelegate() {
            public void setEndIconChecked(boolean on) { got.add("checked " + on); }
        };
        drop.autoCompleteView = new AutoCompleteTextView(context) {
            public boolean isPopupShowing() { return showing[0]; }
        };
        new DispatchRunnable(15, drop).run();
        assertTrue(drop.popupShowing);
        showing[0] = false;
        new DispatchRunnable(15, drop).run();
        assertFalse(drop.popupShowing);
        assertEquals(List.of("ran", "checked true", "checked false"), got);
    }

    @Test
    public void adapterEdges() {
        LayoutHelper lm = new LayoutHelper() {
            public View childAt(int i) { return null; }
            public int getStartPadding() { return 0; }
            public int getEndPadding() { return 16; }
        };
        lm.width = 500;
        DelegatingAdapter a = new DelegatingAdapter(0, lm);
        View v = new View(context);
        ItemLayoutParams lp = new ItemLayoutParams(0, 0);
        lp.decorInsets.set(4, 0, 4, 0);
        lp.leftMargin = lp.rightMargin = 8;
        v.setLayoutParams(lp);
        v.layout(20, 0, 100, 10);
        assertEquals(112, a.getRightEdge(v));
        assertEquals(8, a.getLeftEdge(v));
        assertEquals(484, a.getAvailableCount());
    }

    private static SimpleTask api(int code) {
        SimpleTask t = new SimpleTask();
        ApiException e = new ApiException();
        e.status = new ApiException.Status();
        e.status.statusCode = code;
        t.setException(code < 0 ? new Exception() : e);
        return t;
    }

    @Test
    public void appSetIdFailures() {
        SimpleTask retry = new SimpleTask();
        TextHelper helper = new TextHelper(null);
        helper.delegate = (ServiceClient) () -> retry;
        DelegatingAdapter a = new DelegatingAdapter(0, helper);
        for (int code : new int[] {43001, 43002, 43003, 17}) assertSame(retry, a.handleAppSetIdResult(api(code)));
        for (int code : new int[] {43000, 15})
            assertTrue(((SimpleTask) a.handleAppSetIdResult(api(code))).getException().getMessage()
                    .contains(code == 15 ? "timed out" : "internal error"));
        SimpleTask other = api(8), plain = api(-1), canceled = api(17);
        canceled.canceled = true;
        for (SimpleTask task : List.of(other, plain, canceled)) assertSame(task, a.handleAppSetIdResult(task));
    }
}
