package delivery;

import backends.TransportRegistry;

import transport.TransportContext;

/**
 * Stand-in for a data-transport backend: decorates the context an event is sent in.
 */
public interface TransportFactory extends TransportRegistry {
    TransportContext decorate(TransportContext context);
}
