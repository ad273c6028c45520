package metrics;

/** Stand-in for the data transport event log: timings and events. */
public interface EventLog {
    void trackTiming(int id, long tookMs);

    void trackEvent(int id, long timeMs, String name, String label, String payload);
}
