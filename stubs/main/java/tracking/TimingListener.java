package tracking;

/** Stand-in for the data transport timing listener. */
public interface TimingListener {
    void recordTiming(int id, long startTimeMs);

    void logEvent(int id, long startTimeMs, String payload);
}
