package adview;

import android.content.Context;

import adclient.AdEventListener;

/** Stand-in for AdMob's search ad web view owner: its listener, context, URL processor, base URL and height. */
public abstract class AdWebView {
    public AdEventListener listener;
    public Context context;
    public UrlProcessor urlProcessor;

    public abstract String baseUrl();

    public abstract void setAdHeight(int height);
}
