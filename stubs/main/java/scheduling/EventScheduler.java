package scheduling;

import backends.TransportRegistry;

import guards.SchedulerHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * Stand-in for the data-transport event scheduler: its registered backends by name and the
 * executor dispatches are queued on. No backend is registered here.
 */
public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final Map<String, TransportRegistry> backends = new ConcurrentHashMap<>();
    public SchedulerHolder executor;
}
