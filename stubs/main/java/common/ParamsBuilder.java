package common;

/**
 * Stand-in for Play Billing's params builders (ProductDetailsParams.Builder and its kind): the two
 * values a params object is built from.
 */
public class ParamsBuilder {
    public Object first;
    public Object second;

    /** kind tells which params are built; the stand-in builds one kind only. */
    public ParamsBuilder(int kind) {
    }
}
