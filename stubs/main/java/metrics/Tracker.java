package metrics;

/** Stand-in for the data transport tracker: its event log. */
public class Tracker {
    public EventLog log;
}
