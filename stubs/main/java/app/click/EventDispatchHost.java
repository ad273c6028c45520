package app.click;

/**
 * Stand-in for the data-transport schedule callback handed along with an event.
 */
public interface EventDispatchHost {
}
