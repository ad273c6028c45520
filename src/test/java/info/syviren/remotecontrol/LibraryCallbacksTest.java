/*
 * Each test drives a library callback class and records what it calls back in the shared list got,
 * then compares the recorded sequence with an expected list. Most tests choose a behaviour by
 * passing a numeric mode to MultiModeWebViewClient, DispatchRunnable or DelegatingAdapter,
 * together with the object that mode acts on. This checks one dispatching class in several modes.
 * JUnit creates a new test instance per method, so got starts empty in every test. The context and
 * idle come from AppTest.
 */
package info.syviren.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import activitysupport.OneShotRunner;

import adclient.AdEventListener;

import ads.DispatchRunnable;

import adview.AdWebView;

import api.ApiException;

import app.remote.ui.MultiModeWebViewClient;
import app.webview.compat.DelegatingAdapter;

import com.google.android.gms.internal.ads.mj;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.s5;
import com.google.android.gms.internal.ads.wt;
import com.google.android.material.sidesheet.SideSheetBehavior;

import consent.ConsentRegistry;
import consent.ConsentResultCallback;
import consent.ConsentWall;
import consent.FormError;

import drag.DragHelper;

import endicons.DropdownIconDelegate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import recycler.ItemLayoutParams;
import recycler.LayoutHelper;

import services.ServiceClient;

import sheets.SettleTracker;

import tasks.SimpleTask;

import text.TextHelper;

/** The library callbacks of the first commit, each through its own rule, against the stand-ins. */
public class LibraryCallbacksTest extends AppTest {
    /**
     * Receives the events in the order they happen, so each expected list fixes the order of the
     * callbacks as well as their content.
     */
    private final List<String> got = new ArrayList<>();

    @Test
    public void consentWallAnswersThePendingCallbackOnceOnDismissOrAPageError() {
        ConsentWall wall = new ConsentWall();
        wall.registry = ConsentRegistry.get(context);
        MultiModeWebViewClient client = new MultiModeWebViewClient(1, wall);
        ConsentResultCallback callback = new ConsentResultCallback() {
            @Override
            public void onSuccess() {
                got.add("ok");
            }

            @Override
            public void onFailure(FormError e) {
                got.add(e.message);
            }
        };
        // The pending callback is set again before each event, so every event has a callback to
        // answer. The dismiss URL gives "ok" whether it arrives through onLoadResource or through
        // shouldOverrideUrlLoading.
        wall.registry.state.pendingCallback.set(callback);
        client.onLoadResource(null, "consent://dismiss");
        wall.registry.state.pendingCallback.set(callback);
        assertTrue(client.shouldOverrideUrlLoading(null, "consent://dismiss"));
        wall.registry.state.pendingCallback.set(callback);
        // The -6 error fails the callback with the message "WebResourceError(-6, page.html):
        // timeout". The -2 error that follows adds nothing to got, which shows the callback is
        // used up once it has answered.
        client.onReceivedError(null, -6, "timeout", "page.html");
        client.onReceivedError(null, -2, "again", "page.html");
        assertEquals(List.of("ok", "ok", "WebResourceError(-6, page.html): timeout"), got);
    }

    /** A bridge bound to the given WebView (or to none). */
    private static mt bridge(WebView bound, wt sink) {
        // The subclass overrides a() to return the given WebView, which is how onRenderProcessGone
        // decides whether the bridge belongs to the dead view.
        mt bridge = new mt() {
            @Override
            public WebView a() {
                return bound;
            }
        };
        // Both bridges share one sink, so the test can tell by identity whether b was replaced.
        bridge.b = sink;
        return bridge;
    }

    @Test
    public void deadRendererResetsOnlyTheBridgeBoundToItsWebView() {
        WebView dead = new WebView(context);
        RenderProcessGoneDetail detail = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        };
        wt sink = new wt(null);
        mt elsewhere = bridge(null, sink);
        mt here = bridge(dead, sink);
        // A bridge bound to no WebView is left alone: b stays the same sink, and the call still
        // reports the crash as handled.
        assertTrue(new MultiModeWebViewClient(2, elsewhere).onRenderProcessGone(dead, detail));
        assertSame(sink, elsewhere.b);
        // Only the bridge whose a() is the dead view gets a new b, and the dead view is destroyed,
        // as the Robolectric shadow confirms.
        assertTrue(new MultiModeWebViewClient(2, here).onRenderProcessGone(dead, detail));
        assertNotSame(sink, here.b);
        assertTrue(shadowOf(dead).wasDestroyCalled());
    }

    @Test
    public void adPageReportsFailuresResizesAndOpensOtherLinksAsClicks() {
        // URLs under baseUrl load in place (false at the first call), and setAdHeight logs each
        // height so that resets to 0 show up in got.
        AdWebView ad = new AdWebView() {
            @Override
            public String baseUrl() {
                return "https://ads/";
            }

            @Override
            public void setAdHeight(int height) {
                got.add("h" + height);
            }
        };
        // Activity starts are recorded as "action data" instead of launched, so clicks can be
        // checked without leaving the test.
        ad.context = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                got.add(intent.getAction() + " " + intent.getData());
            }
        };
        ad.listener = new AdEventListener() {
            @Override
            public void onAdFailed(mj error) {
                got.add(error.toString());
            }

            @Override
            public void onAdFailedWithCode(int code) {
                got.add("code " + code);
            }

            @Override
            public void onAdResized() {
                got.add("resized");
            }

            @Override
            public void onAdClicked() {
                got.add("clicked");
            }

            @Override
            public void onAdLeftApplication() {
                got.add("left");
            }
        };
        MultiModeWebViewClient client = new MultiModeWebViewClient(3, ad);
        WebView none = null;
        assertFalse(client.shouldOverrideUrlLoading(none, "https://ads/page"));
        // noAdLoaded logs AdError(3, null, null), then code 3, then h0. scriptLoadFailed and an
        // onReceivedError with null arguments both log AdError(1, null, null) and code 0; only
        // scriptLoadFailed also logs h0.
        assertTrue(client.shouldOverrideUrlLoading(none, "gmsg://noAdLoaded"));
        client.shouldOverrideUrlLoading(none, "gmsg://scriptLoadFailed");
        client.onReceivedError(none, null, null);
        client.shouldOverrideUrlLoading(none, "gmsg://adResized?height=50");
        // A height that does not parse as a number still fires onAdResized but sets the height to
        // 0: "tall" gives "resized", "h0".
        client.shouldOverrideUrlLoading(none, "gmsg://adResized?height=tall");
        ad.urlProcessor = (uri, c, v, a) -> uri.buildUpon().appendQueryParameter("p", "1").build();
        assertTrue(client.shouldOverrideUrlLoading(none, "https://shop/"));
        ad.urlProcessor = (uri, c, v, a) -> {
            throw new s5();
        };
        client.shouldOverrideUrlLoading(none, "https://raw/");
        String scriptFailed = "AdError(1, null, null)";
        assertEquals(List.of("AdError(3, null, null)", "code 3", "h0",
                scriptFailed, "code 0", "h0",
                scriptFailed, "code 0",
                "resized", "h50",
                "resized", "h0",
                "clicked", "left", Intent.ACTION_VIEW + " https://shop/?p=1",
                "clicked", "left", Intent.ACTION_VIEW + " https://raw/"), got);
    }

    @Test
    public void oneShotRunnerRunsItsTaskOnce() {
        // Mode 8 runs pending and clears it, so the second DispatchRunnable finds nothing to run.
        OneShotRunner runner = new OneShotRunner();
        runner.pending = () -> got.add("ran");
        new DispatchRunnable(8, runner).run();
        new DispatchRunnable(8, runner).run();
        assertEquals(List.of("ran"), got);
        assertNull(runner.pending);
    }

    @Test
    public void sideSheetSettlesAgainWhileItsDragHelperMovesThenTakesTheTargetState() {
        SideSheetBehavior sheet = new SideSheetBehavior();
        // h holds the sheet's state and i its drag helper. The tracker should move h from 2 to
        // targetState 3.
        sheet.h = 2;
        int[] moves = {1};
        sheet.i = new DragHelper() {
            @Override
            public boolean continueSettling() {
                // With moves at 1 the first call returns true and leaves 0, so only the second
                // call returns false.
                return moves[0]-- > 0;
            }
        };
        SettleTracker tracker = new SettleTracker();
        tracker.behavior = sheet;
        tracker.targetState = 3;
        tracker.pending = true;
        // The first run sees the helper still moving, so it keeps pending set and leaves the state
        // at 2. idle(10) lets the rescheduled run see the helper stop, clear pending and apply
        // state 3.
        new DispatchRunnable(13, tracker).run();
        assertTrue(tracker.pending);
        assertEquals(2, sheet.h);
        idle(10);
        assertFalse(tracker.pending);
        assertEquals(3, sheet.h);
    }

    @Test
    public void dropdownEndIconFollowsWhetherThePopupShows() {
        // A one-element array lets the test change what isPopupShowing returns between runs.
        boolean[] showing = {true};
        DropdownIconDelegate dropdown = new DropdownIconDelegate() {
            @Override
            public void setEndIconChecked(boolean on) {
                got.add("checked " + on);
            }
        };
        dropdown.autoCompleteView = new AutoCompleteTextView(context) {
            @Override
            public boolean isPopupShowing() {
                return showing[0];
            }
        };
        // Mode 15 copies isPopupShowing into popupShowing and passes the same value to
        // setEndIconChecked.
        new DispatchRunnable(15, dropdown).run();
        assertTrue(dropdown.popupShowing);
        showing[0] = false;
        new DispatchRunnable(15, dropdown).run();
        assertFalse(dropdown.popupShowing);
        assertEquals(List.of("checked true", "checked false"), got);
    }

    @Test
    public void itemEdgesTakeInDecorInsetsAndMarginsAndTheRoomLeavesOutTheEndPadding() {
        LayoutHelper layout = new LayoutHelper() {
            @Override
            public View childAt(int i) {
                return null;
            }

            @Override
            public int getStartPadding() {
                return 0;
            }

            @Override
            public int getEndPadding() {
                return 16;
            }
        };
        // Width 500 with end padding 16 and start padding 0 makes the available count 500 - 16 =
        // 484.
        layout.width = 500;
        DelegatingAdapter adapter = new DelegatingAdapter(0, layout);
        View item = new View(context);
        ItemLayoutParams params = new ItemLayoutParams(0, 0);
        params.decorInsets.set(4, 0, 4, 0);
        params.leftMargin = 8;
        params.rightMargin = 8;
        item.setLayoutParams(params);
        // The right edge is 100 + decor inset 4 + margin 8 = 112, and the left edge is 20 - 4 - 8
        // = 8.
        item.layout(20, 0, 100, 10);
        assertEquals(112, adapter.getRightEdge(item));
        assertEquals(8, adapter.getLeftEdge(item));
        assertEquals(484, adapter.getAvailableCount());
    }

    private static SimpleTask failed(int code) {
        SimpleTask task = new SimpleTask();
        ApiException e = new ApiException();
        e.status = new ApiException.Status();
        e.status.statusCode = code;
        // A negative code gives a plain Exception rather than an ApiException, so no status code
        // can be read from it.
        task.setException(code < 0 ? new Exception() : e);
        return task;
    }

    private static String message(Object task) {
        return ((SimpleTask) task).getException().getMessage();
    }

    @Test
    public void appSetIdFailuresRetryBecomeReadableOrPassThrough() {
        // retry is the task the service client returns. A retried failure is recognised because
        // this same object comes back.
        SimpleTask retry = new SimpleTask();
        TextHelper helper = new TextHelper(null);
        helper.delegate = (ServiceClient) () -> retry;
        DelegatingAdapter adapter = new DelegatingAdapter(0, helper);
        // Status codes 43001 to 43003 and 17 are retried through the helper's delegate.
        for (int code : new int[] {43001, 43002, 43003, 17}) {
            assertSame(retry, adapter.handleAppSetIdResult(failed(code)));
        }
        // 43000 and 15 come back as failed tasks whose message is readable text, "internal error"
        // and "timed out".
        assertTrue(message(adapter.handleAppSetIdResult(failed(43000))).contains("internal error"));
        assertTrue(message(adapter.handleAppSetIdResult(failed(15))).contains("timed out"));
        SimpleTask canceled = failed(17);
        canceled.canceled = true;
        // Code 8, a failure that is not an ApiException, and a canceled task with the retryable
        // code 17 are all returned unchanged, so cancellation takes precedence over retrying.
        for (SimpleTask task : List.of(failed(8), failed(-1), canceled)) {
            assertSame(task, adapter.handleAppSetIdResult(task));
        }
    }
}
