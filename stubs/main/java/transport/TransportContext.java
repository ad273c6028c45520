package transport;

/**
 * Stand-in for the data-transport context an event is sent in.
 */
public class TransportContext {
}
