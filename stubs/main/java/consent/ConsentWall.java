package consent;

/**
 * Stand-in for UMP's consent form web page host, whose WebViewClient reports page and URL events.
 * The stand-in shows no form, so it only carries the state that client reads and writes.
 */
public final class ConsentWall {
    public ConsentRegistry registry;
    public boolean htmlLoaded;
}
