package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support-library boundary: the provider factory, its statics and its feature list. */
public interface WebViewProviderFactoryBoundaryInterface {
    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures();
}
