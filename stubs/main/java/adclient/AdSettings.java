package adclient;

import adutil.DisplayUtil;

/** Stand-in for AdMob's client singleton: its display helper. */
public class AdSettings {
    public static final AdSettings instance = new AdSettings();

    public final DisplayUtil displayUtil = new DisplayUtil();
}
