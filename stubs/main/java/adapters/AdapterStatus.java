package adapters;

/**
 * Stand-in for AdMob's AdapterStatus: one ad adapter's state after initialization.
 */
public final class AdapterStatus {
    private final String description;
    private final int latency;

    /**
     * Unlike AdMob's AdapterStatus, this one has no initialization state.
     */
    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return this.description;
    }

    /** Milliseconds the adapter took to initialize. */
    public int getLatency() {
        return this.latency;
    }
}
