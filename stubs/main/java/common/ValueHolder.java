package common;

/**
 * Stand-in for a one-value holder of three libraries: AndroidX WebKit's message port wrapper (the
 * port), AppCompat's Toolbar menu callback (the Toolbar) and Play Billing's product details query
 * builder (the product list).
 */
public class ValueHolder {
    public Object value;
}
