package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

/** Stand-in for the WebView support-library boundary: an object that keeps one peer, made on first use. */
public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> peerCreator);
}
