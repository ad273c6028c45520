package emoji;

import ads.DispatchRunnable;

import android.content.Context;

import compat.CompatHelper;

import fontcompat.FontInfo;

import fontprovider.FontProviderHelper;

/**
 * Stand-in for the emoji library's font-request metadata loader. load() keeps the callback and runs
 * the fetch (DispatchRunnable 5) on the executor; there is no font provider to fetch from here.
 */
public class FontMetadataLoader extends EmojiFontLoader implements EmojiFontCallback {
    public CompatHelper callback;
    public FontProviderHelper fontProviderHelper;
    public Context context;

    @Override
    public void load(CompatHelper callback) {
        synchronized (lock) {
            this.callback = callback;
        }
        executor.execute(new DispatchRunnable(5, this));
    }

    /** Fetching needs a font provider, and this stand-in has none. */
    public FontInfo fetchFontInfo() {
        throw new IllegalStateException("No emoji font provider to fetch from");
    }

    /** Ends the load: later fetches see no callback and stop. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
