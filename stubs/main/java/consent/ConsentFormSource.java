package consent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for UMP's consent form loader: the cached form, if any. The stand-in has no form UI, so
 * nothing is cached; clearing it is how callers ask for a fresh form.
 */
public final class ConsentFormSource {
    public final AtomicReference<Object> formReference = new AtomicReference<>();
}
