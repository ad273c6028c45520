package emoji;

import compat.CompatHelper;

/**
 * Stand-in for the emoji library's metadata loader interface: starts a load that reports to the
 * callback.
 */
public interface EmojiFontCallback {
    void load(CompatHelper callback);
}
