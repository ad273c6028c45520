package backends;

/**
 * Stand-in for a data-transport backend as the backend registry hands it out.
 */
public interface TransportRegistry {
}
