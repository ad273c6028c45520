package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support-library boundary: a message port (a marker here). */
public interface WebMessagePortBoundaryInterface {
}
