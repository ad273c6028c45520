/*
 * Shows the privacy policy web page inside this app under a toolbar with up navigation. The close
 * button uses ActivityClickListener code 2 and the back action uses BackPressedCallback code 1.
 * The WebView has JavaScript enabled and a MultiModeWebViewClient in mode 0 attached, and then the
 * policy page is loaded. The progress bar is only looked up and stored here; nothing in this
 * method updates it.
 */
package info.syviren.remotecontrol.activities;

import actionbar.ActivityHelper;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import appcompat.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import click.ActivityClickListener;

import info.syviren.remotecontrol.R;

import ui.BackPressedCallback;
import app.remote.ui.MultiModeWebViewClient;

public final class PrivacyPolicyActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_privacy_policy);
        View findViewById = this.findViewById(R.id.toolBar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.setSupportActionBar((Toolbar) findViewById);
        ActivityHelper abN = this.getSupportActionBar();
        if (abN != null) {
            abN.enableHomeAsUp();
        }
        ((ImageButton) this.findViewById(R.id.btnClose)).setOnClickListener(new ActivityClickListener(2, this));
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 1));
        this.webView = (WebView) this.findViewById(R.id.webView);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        // Each read of the webView field is null-checked. If any of them finds null, control falls
        // through to the uninitialized-property exception below; the return after loadUrl is the
        // only way to skip it.
        WebView webView = this.webView;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            WebView webView2 = this.webView;
            if (webView2 != null) {
                // The client is attached before loadUrl, so the first page load already goes
                // through it.
                webView2.setWebViewClient(new MultiModeWebViewClient(0, this));
                WebView webView3 = this.webView;
                if (webView3 != null) {
                    webView3.loadUrl("https://policy.example/privacy");
                    return;
                }
            }
        }
        // Throws in every case that reaches it. The throw null that follows only satisfies the
        // compiler.
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
    }
}
