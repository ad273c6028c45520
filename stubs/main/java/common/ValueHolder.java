package common;

/** Stand-in for a library's mutable holder of one value. */
public class ValueHolder {
    public Object value;
}
