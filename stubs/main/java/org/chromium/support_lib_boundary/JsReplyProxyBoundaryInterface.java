package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support-library boundary: the reply proxy of a JavaScript frame. */
public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
