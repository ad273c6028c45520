package menuhost;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for AndroidX Core's MenuHostHelper: the registered menu providers. */
public class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuProviderEntry> providers = new CopyOnWriteArrayList<>();
}
