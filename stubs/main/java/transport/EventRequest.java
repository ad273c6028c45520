package transport;

/**
 * Stand-in for a data-transport event request: the name of the backend it goes to.
 */
public class EventRequest {
    public String backendName;
}
