package app.click;

import scheduling.EventScheduler;

import transport.EventRequest;
import transport.TransportContext;

/**
 * Stand-in for the data-transport dispatch of one event to its backend. The stand-in transport
 * stores and sends no events, so running it does nothing.
 */
public final class EventDispatchTask implements Runnable {
    public EventDispatchTask(EventScheduler scheduler, EventRequest request, TransportContext context, int kind) {
    }

    @Override
    public void run() {
    }
}
