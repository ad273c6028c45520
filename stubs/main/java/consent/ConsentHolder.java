package consent;

/**
 * Stand-in for UMP's holder of the consent information object.
 */
public final class ConsentHolder {
    private final Object value;

    public ConsentHolder(Object value) {
        this.value = value;
    }

    public Object get() {
        return this.value;
    }
}
