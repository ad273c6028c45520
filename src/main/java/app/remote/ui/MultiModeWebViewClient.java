package app.remote.ui;

import consent.ConsentFormState;
import consent.ConsentRegistry;
import consent.ConsentResultCallback;
import consent.ConsentWall;
import consent.FormError;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.mj;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.s5;
import com.google.android.gms.internal.ads.wt;

import info.syviren.remotecontrol.activities.PrivacyPolicyActivity;

import java.util.Locale;

import adview.AdWebView;
import adclient.AdEventListener;
import adclient.AdSettings;
import adutil.AdLogger;
import adutil.DisplayUtil;

public final class MultiModeWebViewClient extends WebViewClient {
    /**
     * Decides which owner type each callback expects; if mode and owner type disagree, the first
     * callback that casts throws ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public MultiModeWebViewClient(final int mode, final Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onPageFinished(final WebView webView, final String s) {
        switch (this.mode) {
            default: {
                super.onPageFinished(webView, s);
                return;
            }
            case 1: {
                final ConsentWall consentWall = (ConsentWall)this.owner;
                // The flag only ever goes from false to true, so later page finishes for the same
                // wall neither log nor change it.
                if (!consentWall.htmlLoaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    consentWall.htmlLoaded = true;
                }
                return;
            }
            case 0: {
                // In mode 0 the progress indicator is hidden and the policy web view shown once
                // loading ends, after the base class has handled the finish.
                super.onPageFinished(webView, s);
                final PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity)this.owner;
                final View progressBar = privacyPolicyActivity.progressBar;
                progressBar.setVisibility(View.GONE);
                final View webView2 = privacyPolicyActivity.webView;
                webView2.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onLoadResource(final WebView webView, final String s) {
        switch (this.mode) {
            default: {
                super.onLoadResource(webView, s);
                return;
            }
            case 1: {
                final ConsentWall consentWall = (ConsentWall)this.owner;
                if (s != null && s.startsWith("consent://")) {
                    consentWall.registry.handleConsentUrl(s);
                }
                return;
            }
        }
    }

    /**
     * Older error callback with an int code: mode 1 handles it, and the request-based overload
     * below handles mode 3.
     */
    @Override
    public void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        switch (this.mode) {
            default: {
                super.onReceivedError(webView, n, s, s2);
                return;
            }
            case 1: {
                final ConsentRegistry registry = ((ConsentWall)this.owner).registry;
                final Locale us = Locale.US;
                // Example: code -2, description "net error" and failing URL u give the message
                // "WebResourceError(-2, u): net error".
                final FormError formError = new FormError("WebResourceError(" + n + ", " + s2 + "): " + s, 2);
                // the pending callback is taken once so it is notified at most one time
                final ConsentResultCallback callback = (ConsentResultCallback)((ConsentFormState)registry.state).pendingCallback.getAndSet(null);
                // A null result means no callback is pending, for example because an earlier error
                // already took it, and this error then goes unreported.
                if (callback != null) {
                    callback.onFailure(formError.toError());
                }
                return;
            }
        }
    }

    /**
     * Request-based error callback: mode 3 reports a failed load to the ad listener, and any other
     * mode defers to the base class.
     */
    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        switch (this.mode) {
            default: {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            }
            case 3: {
                final AdWebView adWebView = (AdWebView)this.owner;
                final AdEventListener listener = adWebView.listener;
                // The two listener calls are guarded separately, so a RemoteException from the
                // first still lets the second run.
                if (listener != null) {
                    try {
                        listener.onAdFailed(mj.y(1, null, null));
                    }
                    catch (RemoteException ex) {
                        AdLogger.warn("#007 Could not call remote method.", ex);
                    }
                }
                // The field is read again instead of reusing the first reference, so the second
                // call goes to whatever listener is current by then.
                final AdEventListener currentListener = adWebView.listener;
                if (currentListener != null) {
                    try {
                        currentListener.onAdFailedWithCode(0);
                    }
                    catch (RemoteException ex2) {
                        AdLogger.warn("#007 Could not call remote method.", ex2);
                    }
                }
                return;
            }
        }
    }

    /**
     * Mode 2 destroys the WebView whose renderer died and returns true, which tells WebView the
     * crash was handled so the app process is not killed.
     */
    @Override
    public boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.mode) {
            default: {
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
            }
            case 2: {
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + webView);
                final kt bridge = (mt)this.owner;
                // bridge.b is replaced with a new wt only when bridge.a() is this same WebView; a
                // crash in any other WebView leaves the bridge as it is.
                if (bridge.a() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    bridge.b = new wt(null);
                }
                webView.destroy();
                return true;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            case 1:
                final String string = webResourceRequest.getUrl().toString();
                final ConsentWall consentWall = (ConsentWall)this.owner;
                boolean handled = false;
                if (string != null) {
                    if (string.startsWith("consent://")) {
                        consentWall.registry.handleConsentUrl(string);
                        handled = true;
                    }
                }
                return handled;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, String s) {
        switch (this.mode) {
            default: {
                return super.shouldOverrideUrlLoading(webView, s);
            }
            case 3: {
                final AdWebView adWebView = (AdWebView)this.owner;
                boolean handled = true;
                // n holds the new ad height in pixels and stays 0 unless an adResized message
                // carries a height that parses.
                int n = 0;
                if (s.startsWith(adWebView.baseUrl())) {
                    handled = false;
                }
                else if (s.startsWith("gmsg://noAdLoaded")) {
                    // noAdLoaded and scriptLoadFailed differ only in the codes passed to the
                    // listener; both end by setting the ad height to 0.
                    final AdEventListener listener = adWebView.listener;
                    if (listener != null) {
                        try {
                            listener.onAdFailed(mj.y(3, null, null));
                        }
                        catch (RemoteException ex) {
                            AdLogger.warn("#007 Could not call remote method.", ex);
                        }
                    }
                    final AdEventListener currentListener = adWebView.listener;
                    if (currentListener != null) {
                        try {
                            currentListener.onAdFailedWithCode(3);
                        }
                        catch (RemoteException ex2) {
                            AdLogger.warn("#007 Could not call remote method.", ex2);
                        }
                    }
                    adWebView.setAdHeight(0);
                }
                else if (s.startsWith("gmsg://scriptLoadFailed")) {
                    final AdEventListener listener = adWebView.listener;
                    if (listener != null) {
                        try {
                            listener.onAdFailed(mj.y(1, null, null));
                        }
                        catch (RemoteException ex3) {
                            AdLogger.warn("#007 Could not call remote method.", ex3);
                        }
                    }
                    final AdEventListener currentListener = adWebView.listener;
                    if (currentListener != null) {
                        try {
                            currentListener.onAdFailedWithCode(0);
                        }
                        catch (RemoteException ex4) {
                            AdLogger.warn("#007 Could not call remote method.", ex4);
                        }
                    }
                    adWebView.setAdHeight(0);
                }
                else if (s.startsWith("gmsg://adResized")) {
                    final AdEventListener listener = adWebView.listener;
                    if (listener != null) {
                        try {
                            listener.onAdResized();
                        }
                        catch (RemoteException ex5) {
                            AdLogger.warn("#007 Could not call remote method.", ex5);
                        }
                    }
                    final String queryParameter = Uri.parse(s).getQueryParameter("height");
                    if (!TextUtils.isEmpty(queryParameter)) {
                        try {
                            final DisplayUtil displayUtil = AdSettings.instance.displayUtil;
                            final Context context = adWebView.context;
                            n = DisplayUtil.dpToPx(context, Integer.parseInt(queryParameter));
                        }
                        catch (NumberFormatException ex6) {}
                    }
                    adWebView.setAdHeight(n);
                }
                else if (!s.startsWith("gmsg://")) {
                    final AdEventListener listener = adWebView.listener;
                    if (listener != null) {
                        try {
                            listener.onAdClicked();
                            // This call shares the try with onAdClicked, so a RemoteException from
                            // onAdClicked skips it.
                            adWebView.listener.onAdLeftApplication();
                        }
                        catch (RemoteException ex7) {
                            AdLogger.warn("#007 Could not call remote method.", ex7);
                        }
                    }
                    // When a URL processor is set the link is rewritten before it opens; if
                    // processing throws s5, the original URI is kept.
                    if (adWebView.urlProcessor != null) {
                        Uri parse = Uri.parse(s);
                        try {
                            parse = adWebView.urlProcessor.process(parse, adWebView.context, null, null);
                        }
                        catch (s5 processingError) {
                            AdLogger.log("Unable to process ad data", processingError);
                        }
                        s = parse.toString();
                    }
                    // The link, rewritten or not, is opened with a VIEW intent from the ad view's
                    // own context.
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(s));
                    adWebView.context.startActivity(intent);
                }
                return handled;
            }
            case 1: {
                final ConsentWall consentWall = (ConsentWall)this.owner;
                boolean handled = false;
                if (s != null) {
                    if (s.startsWith("consent://")) {
                        consentWall.registry.handleConsentUrl(s);
                        handled = true;
                    }
                }
                return handled;
            }
        }
    }
}
