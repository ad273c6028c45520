package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support-library boundary: WebView statics. */
public interface StaticsBoundaryInterface {
    boolean isMultiProcessEnabled();
}
