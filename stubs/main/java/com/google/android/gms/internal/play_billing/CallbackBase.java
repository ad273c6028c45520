package com.google.android.gms.internal.play_billing;

import android.graphics.Typeface;

/**
 * Stand-in for Material's TextAppearance font callback: told when a font is retrieved or its
 * retrieval fails.
 */
public abstract class CallbackBase {
    public abstract void onFontRetrieved(Typeface typeface, boolean synchronous);

    public abstract void onFontRetrievalFailed(int reason);
}
