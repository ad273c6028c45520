package tuples;

/**
 * A pair of values: a table's key and value, or a HID proxy and its connected host.
 */
public final class CharEntry<A, B> {
    public final A first;
    public final B second;

    public CharEntry(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
