package fontprovider;

/**
 * Stand-in for the emoji library's font-provider helper; the loader only holds it.
 */
public class FontProviderHelper {
}
