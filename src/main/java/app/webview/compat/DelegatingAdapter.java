/*
 * One class implements many unrelated callback interfaces. The int kind, set at construction,
 * picks which behaviour applies, and target holds the object that behaviour works on. Most methods
 * just cast target to the type they expect, so calling a method that doesn't fit the instance's
 * target fails with a ClassCastException. The behaviours cover provider creation, routing JSON
 * messages from a WebView to session start and finish, window-inset and swipe-dismiss handling,
 * toolbar menu dispatch, billing results and product queries, timing logs, and app set ID error
 * mapping. Only create, toString, dispatchPanelState and dispatchMenuItemSelected switch on kind.
 */
package app.webview.compat;

import core.ContentInfoAccess;
import core.InsetsImpl;
import core.InsetsListener;
import core.ViewCompatState;
import core.WindowInsetsWrapper;

import factory.ApplicationModule;
import factory.ApplicationProvider;
import factory.Binding;
import factory.BindingProvider;
import factory.CompositeProvider;
import factory.DelegatingProvider;
import factory.Dependencies;
import factory.Dependency;
import factory.Factory;
import factory.Preconditions;
import factory.Provider;

import menuhost.MenuProviderEntry;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.Mt;
import com.google.android.gms.internal.ads.Rs;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.lC;
import com.google.android.gms.internal.play_billing.q_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import accessibility.NodeInfo;
import accessibility.NodeProvider;
import accessibility.ViewCommand;

import ads.InitCallback;
import ads.TouchpadAdManager;

import api.ApiException;

import appbar.MenuItemClickHandler;
import appbar.ToolbarAppBar;

import billing.BillingConnection;
import billing.BillingOutcome;
import billing.ProductBuilder;
import billing.ProductSpec;
import billing.WebMessage;

import common.ValueHolder;

import coordinator.ChildLayoutParams;

import info.syviren.remotecontrol.R;
import info.syviren.remotecontrol.activities.LoadingActivity;
import info.syviren.remotecontrol.activities.StartScreenActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

import java.lang.reflect.InvocationHandler;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuCallback;
import menu.MenuModel;

import metrics.Tracker;

import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.LayoutHelper;

import results.ActivityOutcome;
import results.ResultCallback;

import services.ServiceClient;

import store.BillingHolder;

import pricing.PriceLabelCallback;

import session.SessionRegistry;

import tasks.Continuation;
import tasks.SimpleTask;

import text.TextHelper;

import tracking.TimingListener;

import unnamed.ProductDetailsListener;

import util.CompatUtils;

import widgets.MenuViewItemListener;
import widgets.OverflowPresenter;
import widgets.ToolbarItemListener;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class DelegatingAdapter
        implements WebMessageListenerBoundaryInterface, InsetsListener, InitCallback, ContentInfoAccess,
        ResultCallback, Continuation, Provider, Factory, ViewCommand, TimingListener, MenuCallback, Mt,
        BoundsCallback {

    // selects which of the callback behaviours below this instance provides
    public final int kind;
    /**
     * The object the active behaviour works on. Its runtime type must match the casts made by the
     * methods used for this kind. The kind-only constructor leaves it null.
     */
    public Object target;

    /**
     * Leaves target null. With a kind that reaches the default branch of create(), that call then
     * throws IllegalStateException.
     */
    public DelegatingAdapter(int kind) {
        this.kind = kind;
    }

    public DelegatingAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 11 holds the product list from the holder's value, cast to q_2. queryProductDetails
     * builds one of these and passes it to the billing connection as the query parameters.
     */
    public DelegatingAdapter(ValueHolder holder) {
        kind = 11;
        target = (q_2) holder.value;
    }

    /**
     * Kind 18 wraps the text view in a TextHelper. handleAppSetIdResult later reads target as that
     * TextHelper.
     */
    public DelegatingAdapter(EditText text) {
        kind = 18;
        target = new TextHelper(text);
    }

    /**
     * Kind 9 builds a NodeProvider around this adapter itself, so the two objects refer to each
     * other.
     */
    public DelegatingAdapter() {
        kind = 9;
        target = new NodeProvider(this);
    }

    /**
     * Kind 8 wraps a ContentInfo. Null is rejected here, so the ContentInfo getters and toString
     * never work on a null target.
     */
    public DelegatingAdapter(ContentInfo info) {
        kind = 8;
        Objects.requireNonNull(info);
        target = info;
    }

    @Override
    public Object create() {
        // Kind 14 builds a provider from the binding's parent, and kind 15 from the module's
        // application. Kind 16 pairs the target adapter with the default dependency and fails when
        // that dependency is null. Every other kind forwards to a DelegatingProvider target and
        // throws IllegalStateException when none is set.
        switch (kind) {
            case 14:
                return new BindingProvider((Binding) ((Binding) target).parent);
            case 15: {
                Application application = (Application) ((ApplicationModule) target).application;
                return new ApplicationProvider(application);
            }
            case 16: {
                Dependency dependency = Dependencies.defaultDependency;
                Preconditions.checkNotNull(dependency);
                return new CompositeProvider((DelegatingAdapter) target, dependency);
            }
            default: {
                DelegatingProvider provider = (DelegatingProvider) target;
                if (provider == null) throw new IllegalStateException();
                return provider.create();
            }
        }
    }

    /**
     * Turns a raw message from a WebView into a WebMessage, then reads it as a JSON command.
     * startSession registers the adSessionId with the session registry. finishSession calls a() on
     * the stored entry and removes it. Other methods are ignored.
     */
    @Override
    public void onPostMessage(WebView view, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyHandler) {
        WebMessage message;
        WebMessageBoundaryInterface messageBoundaryInterface =
                (WebMessageBoundaryInterface) CompatUtils.castTo(WebMessageBoundaryInterface.class, messageHandler);

        InvocationHandler[] ports = messageBoundaryInterface.getPorts();
        // Each port handler gets its own holder, so the array keeps the length and order of the
        // incoming ports.
        ValueHolder[] webMessagePorts = new ValueHolder[ports.length];

        for (int i = 0; i < ports.length; i++) {
            InvocationHandler port = ports[i];

            ValueHolder portHolder = new ValueHolder();
            portHolder.value = (WebMessagePortBoundaryInterface) CompatUtils.castTo(WebMessagePortBoundaryInterface.class, port);
            webMessagePorts[i] = portHolder;
        }
        // When the payload feature is enabled, the payload's type decides the accessor: 0 reads a
        // string and 1 reads a byte array. Any other type leaves message null, so nothing further
        // happens. Without the feature, the legacy string data is used.
        if (Features.messagePayload.isEnabled()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) CompatUtils.castTo(
                    WebMessagePayloadBoundaryInterface.class, messageBoundaryInterface.getMessagePayload());
            int type = payload.getType();
            if (type == 0) {
                String asString = payload.getAsString();
                message = new WebMessage(1, asString);
            } else if (type != 1) {
                message = null;
            } else {
                byte[] asArrayBuffer = payload.getAsArrayBuffer();
                message = new WebMessage(asArrayBuffer);
            }
        } else {
            String data = messageBoundaryInterface.getData();
            message = new WebMessage(1, data);
        }
        if (message != null) {
            IsomorphicObjectBoundaryInterface replyProxy =
                    (JsReplyProxyBoundaryInterface) CompatUtils.castTo(
                            JsReplyProxyBoundaryInterface.class, replyHandler);

            PeerFactory peerFactory = new PeerFactory(0, replyProxy);
            // The peer is obtained through getOrCreatePeer, with a new PeerFactory supplied for
            // the case where it must be created.
            ReplyProxy jsReplyProxy = (ReplyProxy) replyProxy.getOrCreatePeer(peerFactory);

            jr sessionService = (jr) target;
            int messageType = message.type;
            // Only a message whose type field is 0 is parsed. Any other value throws
            // IllegalStateException, which names 1 as ArrayBuffer and everything else as Unknown.
            if(messageType != 0) {
                String acquiredTypeName = messageType != 1 ? "Unknown" : "ArrayBuffer";

                String errorMessage = "Wrong data accessor type detected. " + acquiredTypeName + " expected, but got " + "String";
                throw new IllegalStateException(errorMessage);
            } else {
                String message1 = (String)message.data;

                try {
                    // Expects input like {"method":"startSession","data":{"adSessionId":"s1"}}. A
                    // missing method, data or adSessionId raises JSONException, which goes to lC.k
                    // and does not propagate.
                    JSONObject jsonObject = new JSONObject(message1);
                    String jsonMethod = jsonObject.getString("method");
                    String adSessionIdString = jsonObject.getJSONObject("data").getString("adSessionId");
                    boolean isStartSessionRequest = jsonMethod.equals("startSession");
                    SessionRegistry processor = (SessionRegistry) sessionService.o;
                    if (isStartSessionRequest) {
                        SessionRegistry.start(processor, adSessionIdString);

                    } else {
                        // An unknown method matches neither branch and is dropped without error.
                        boolean isFinishSessionRequest = jsonMethod.equals("finishSession");
                        if (isFinishSessionRequest) {
                            HashMap adSessions = (HashMap) processor.sessions;
                            Rs session = (Rs)adSessions.get(adSessionIdString);
                            // A finishSession for an id that isn't registered finds no entry and
                            // changes nothing. a() runs before the entry is removed from the map.
                            if (session != null) {
                                session.a();
                                adSessions.remove(adSessionIdString);
                            }
                        }
                    }
                } catch (JSONException jsonException) {
                    String errorMsg = "Error parsing JS message in JavaScriptSessionService.";
                    lC.k(errorMsg, jsonException);
                }
            }
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        // Declares message listening and array-buffer payloads as the supported features.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void recordTiming(int id, long startTimeMs) {
        // Elapsed time is wall-clock milliseconds since startTimeMs. For example, a start of 1000
        // with the clock at 1250 records 250.
        long tookMs = System.currentTimeMillis() - startTimeMs;
        ((Tracker) target).log.trackTiming(id, tookMs);
    }

    @Override
    public void logEvent(int id, long startTimeMs, String payload) {
        // Uses the same elapsed-time rule as recordTiming, but logs it as an event with the
        // payload and two null fields.
        long timeMs = System.currentTimeMillis() - startTimeMs;
        ((Tracker) target).log.trackEvent(id, timeMs, null, null, payload);
    }

    /**
     * These accessors read straight from the wrapped ContentInfo, which the kind 8 constructor has
     * already checked is non-null.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) target).getSource();
    }

    @Override public WindowInsetsWrapper applyWindowInsets(View v, WindowInsetsWrapper newInsets) {
        CoordinatorLayout p = (CoordinatorLayout) target;
        // Work happens only when the insets differ from those stored on the CoordinatorLayout.
        // Equal insets are returned at once, with no relayout.
        if (!Objects.equals(p.A_3, newInsets)) {
            p.A_3 = newInsets;
            p.B = newInsets.getTopInset() > 0;
            // Drawing is turned off only when there is nothing to paint. For example, a top inset
            // of 0 with no background skips drawing, while a top inset of 24 keeps it on.
            p.setWillNotDraw(!p.B && p.getBackground() == null);

            InsetsImpl u = newInsets.impl;
            // Children are scanned only while the insets are unconsumed. The scan stops early at a
            // fitsSystemWindows child that has a behavior once the insets become consumed.
            if (!u.isConsumed()) {
                int childCount = p.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = p.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompatState.viewMap;
                    if (child.getFitsSystemWindows()) {
                        ChildLayoutParams params = (ChildLayoutParams) child.getLayoutParams();
                        if (params.behavior != null && u.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            // A relayout follows every accepted change of insets, so children are measured again
            // against the new values.
            p.requestLayout();
        }
        return newInsets;
    }

    @Override
    public boolean swipeDismiss(View v) {
        // When s.r(v) returns true, the view is moved a full width off screen and made fully
        // transparent, and the method returns true. Otherwise the view is untouched and the method
        // returns false.
        SwipeDismissBehavior s = (SwipeDismissBehavior) target;
        if (s.r(v)) {
            WeakHashMap weakHashMap = ViewCompatState.viewMap;
            boolean isRtl = v.getLayoutDirection() == 1;
            int dragDirection = s.d;
            // The view moves left for direction 0 in a right-to-left layout or direction 1 in a
            // left-to-right layout. For example, width 300 in LTR with direction 1 gives an offset
            // of -300. Every other combination gives +300.
            boolean canSwipeLeft = (dragDirection == 0 && isRtl) || (dragDirection == 1 && !isRtl);
            int offsetPx = v.getWidth();
            if(canSwipeLeft) {
                offsetPx = -offsetPx;
            }
            v.offsetLeftAndRight(offsetPx);
            v.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * Once initialisation completes, replaces the shared ad manager with one built from the
     * app-open and interstitial ad unit strings. It then opens the start screen and finishes the
     * loading activity.
     */
    @Override public void onInitialized() {
        TouchpadAdManager adManager = TouchpadActivity.adManager;
        LoadingActivity loadingActivity = (LoadingActivity) target;
        String string = loadingActivity.getString(R.string.app_open_ad_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = loadingActivity.getString(R.string.interstitial_ad_id);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        TouchpadActivity.adManager = new TouchpadAdManager(string, string2);
        Intent intent = new Intent(loadingActivity, StartScreenActivity.class);
        loadingActivity.startActivity(intent);
        loadingActivity.finish();
    }

    @Override
    public String toString() {
        // Only kind 8 has its own form, which embeds the ContentInfo's string. Every other kind
        // uses Object's default.
        switch (kind) {
            case 8:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public View getChildViewAt(int index) {
        // Delegates to the layout helper's childAt for the given index.
        return ((LayoutHelper) target).childAt(index);
    }

    /**
     * Outer right edge of a child, including its decoration inset and right margin. For example,
     * right 400, inset 8 and margin 16 give 424.
     */
    @Override
    public int getRightEdge(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();

        ((LayoutHelper) target).getClass();
        ItemLayoutParams m = (ItemLayoutParams) view.getLayoutParams();
        return view.getRight() + m.decorInsets.right + layoutParams.rightMargin;
    }

    /**
     * Mirror of getRightEdge. For example, left 100 minus inset 8 and margin 16 gives 76.
     */
    @Override
    public int getLeftEdge(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();

        ((LayoutHelper) target).getClass();
        ItemLayoutParams m = (ItemLayoutParams) view.getLayoutParams();
        return view.getLeft() - m.decorInsets.left - layoutParams.leftMargin;
    }

    /**
     * Both menu lookups return null for every index.
     */
    public NodeInfo getMenuAt(int index) {
        return null;
    }

    public NodeInfo getMenuAtIndex(int index) {
        return null;
    }

    @Override
    public int getItemCount() {
        // The value returned is the layout helper's start padding.
        return ((LayoutHelper) target).getStartPadding();
    }
    @Override
    public void dispatchPanelState(MenuModel panelState) {
        switch (kind) {
            // Kind 23: if decorToolbar.toolbar.p() is true, the window callback is told panel 108
            // closed. Otherwise the menu is reported open only when onPreparePanel for panel 0
            // returns true.
            case 23: {
                ToolbarAppBar actionBar = ((ToolbarAppBar) target);
                if (actionBar.decorToolbar.toolbar.p()) {
                    actionBar.windowCallback.onPanelClosed(108, panelState);
                } else if (actionBar.windowCallback.onPreparePanel(0, null, panelState)) {
                    actionBar.windowCallback.onMenuOpened(108, panelState);
                }
                return;
            }
            case 27: {
                // Kind 27 forwards to the ActionMenuView's callback in field I, and does nothing
                // when that field is null.
                MenuCallback panelMenuPresenterCallback = ((ActionMenuView) target).I;
                if (panelMenuPresenterCallback != null) {
                    panelMenuPresenterCallback.dispatchPanelState(panelState);
                }
                return;
            }
            default: {
                // By default, when the toolbar has no overflow presenter or its overflow isn't
                // showing, every registered menu provider gets onClosed. The panel state is then
                // forwarded to the adapter in toolbar.e0, if one is set.
                Toolbar toolbar = (Toolbar) target;
                OverflowPresenter presenter = toolbar.n.G;
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.T.providers) {
                        entry.provider.onClosed();
                    }
                }
                DelegatingAdapter e0 = toolbar.e0;
                if (e0 != null) {
                    e0.dispatchPanelState(panelState);
                }
            }
        }
    }

    @Override
    public boolean dispatchMenuItemSelected(MenuModel panelState, MenuItem item) {
        switch (kind) {
            case 23:
                // Kind 23 never handles a selection.
                return false;
            case 27:
                MenuViewItemListener menuProvider = ((ActionMenuView) target).N;

                boolean selected = false;
                if (menuProvider == null) {
                    return false;
                }
                Toolbar toolbar = (Toolbar) ((ValueHolder) menuProvider).value;
                // Menu providers are asked in registration order, and the first one whose
                // handleSelection returns true ends the search.
                Iterator iterator = ((CopyOnWriteArrayList) toolbar.T.providers).iterator();
                while (iterator.hasNext()) {
                    if (((MenuProviderEntry) iterator.next()).provider.handleSelection()) {
                        selected = true;
                        break;
                    }
                }
                if (!selected) {
                    // If no provider handled the item, the listener's wrapped window callback is
                    // asked with feature 0. With no listener, the result is false.
                    ToolbarItemListener listener = toolbar.V;
                    selected = listener != null
                            ? ((MenuItemClickHandler) listener).actionBar.windowCallback.wrapped.onMenuItemSelected(0, item)
                            : false;
                }
                return selected;
            default:
                // By default, the choice goes to the adapter in toolbar.e0, and the result is
                // false when that field is null.
                DelegatingAdapter onMenuItemClickListener = ((Toolbar) target).e0;
                return onMenuItemClickListener != null
                        && onMenuItemClickListener.dispatchMenuItemSelected(panelState, item);
        }
    }

    @Override
    public void handlePurchaseResult(Object obj) {
        // Reads the billing response code from the result intent through t_2.e. It forwards that
        // code with the intent's extras, or null when there is no intent, to the activity's
        // receiver if one is set. After that, the activity always finishes.
        ActivityOutcome result = (ActivityOutcome) obj;
        ProxyBillingActivityV2 activity = ((ProxyBillingActivityV2) target);
        Intent data = result.data;
        Bundle extras = null;

        int responseCode = t_2.e(data, "ProxyBillingActivityV2").responseCode;

        if (activity.K != null) {
            ResultReceiver receiver = activity.K;
            if (data == null) {
                extras = null;
            } else {
                extras = data.getExtras();
            }
            receiver.send(responseCode, extras);
        }

        // A message goes to t_2.h unless the result code is -1 (Activity.RESULT_OK) and the
        // response code is 0. For example, result -1 with response 7, or result 0 with response 0,
        // both send one.
        if (result.resultCode != -1 || responseCode != 0) {
            String message = "External offer dialog finished with resultCode: " +
                    result.resultCode + " and billing's responseCode: " + responseCode;
            t_2.h("ProxyBillingActivityV2", message);
        }

        activity.finish();
    }

    @Override
    public int getAvailableCount() {
        LayoutHelper layoutManager = (LayoutHelper) target;
        // Width minus end padding. For example, width 1080 with end padding 32 gives 1048.
        return layoutManager.width - layoutManager.getEndPadding();
    }

    public void queryProductDetails(BillingOutcome it) {
        Intrinsics.checkNotNullParameter(it, "billingResult");
        // Only a billing setup with response code 0 starts a query. Any other code returns without
        // doing anything.
        if (it.responseCode == 0) {
            ValueHolder b = new ValueHolder();
            ProductBuilder a = new ProductBuilder();
            BillingHolder e = (BillingHolder) target;
            // Queries details for a single in-app product, premium_version.
            a.productId = "premium_version";
            a.productType = "inapp";


            List items = CompatUtils.listOf(new ProductSpec(a));

            // The list must not be empty. Apart from play_pass_subs entries, it may hold at most
            // one distinct product type. The single inapp spec built above passes both checks.
            if (items.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet uniqueTypes = new HashSet();
            Iterator it2 = items.iterator();
            while (it2.hasNext()) {
                String type = ((ProductSpec) it2.next()).productType;
                if (!("play_pass_subs".equals(type))) {
                    uniqueTypes.add(type);
                }
            }
            if (uniqueTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            // The result of q_2.k is wrapped through the kind 11 constructor to form the query
            // parameters. A null result throws IllegalArgumentException.
            b.value = q_2.k(items);
            if (b.value == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            DelegatingAdapter queryParams = new DelegatingAdapter(b);

            BillingConnection billingClient = e.connection;
            if (billingClient != null) {
                // The ProductDetailsListener receives the holder, so it can report the query
                // result back to it.
                billingClient.queryDetails(queryParams, new ProductDetailsListener(e));
            } else {
                // Without a connection, Kotlin's uninitialized-property exception is thrown. That
                // call always throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    public void onBillingDisconnected() {
            ((PriceLabelCallback) ((BillingHolder) target).callbackHolder).report("Billing service disconnected.");
        }

    public boolean handleActivityResult(int requestCode, int resultCode, Bundle data) {
        // Never handles an activity result, and always returns false.
        return false;
    }

    @Override
    public Object handleAppSetIdResult(SimpleTask task) {
        // Successful or cancelled tasks, and failures that aren't an ApiException, are returned
        // unchanged.
        TextHelper r = (TextHelper) target;
        if (task.isSuccessful() || task.canceled) {
            return task;
        }

        Exception a = task.getException();
        if (!(a instanceof ApiException)) {
            return task;
        }

        int exceptionCode = ((ApiException) a).status.statusCode;
        // Status codes 43001, 43002, 43003 and 17 fall through to a fresh request through the
        // helper's service client.
        if (exceptionCode != 43001
                && exceptionCode != 43002
                && exceptionCode != 43003
                && exceptionCode != 17) {
            // Codes 43000 and 15 are replaced by new failed tasks carrying internal-error and
            // timeout messages. Any other code returns the original task.
            if (exceptionCode == 43000) {
                Exception e = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                SimpleTask e2 = new SimpleTask();
                e2.setException(e);
                return e2;
            }
            if (exceptionCode == 15) {
                Exception e = new Exception("The operation to get app set ID timed out. Please try again later.");
                SimpleTask e2 = new SimpleTask();
                e2.setException(e);
                return e2;
            }
            return task;
        }

        return ((ServiceClient) r.delegate).requestTask();
    }
}
