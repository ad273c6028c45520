package app.webview.compat;

/** Stand-in for AndroidX WebKit's feature table: the features the code checks. */
public final class Features {
    public static final BaseFeature messagePayload = new BaseFeature("WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER");
    public static final BaseFeature statics = new BaseFeature("STATICS", "STATICS");

    private Features() {
    }
}
