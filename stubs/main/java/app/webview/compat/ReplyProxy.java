package app.webview.compat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** Stand-in for AndroidX WebKit's JavaScriptReplyProxy: made over the boundary reply proxy. */
public class ReplyProxy {
    public ReplyProxy(JsReplyProxyBoundaryInterface boundary) {
    }
}
