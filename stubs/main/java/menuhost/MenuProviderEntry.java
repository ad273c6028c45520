package menuhost;

/** Stand-in for AndroidX Core's menu host entry: one registered menu provider. */
public class MenuProviderEntry {
    public MenuProvider provider;
}
