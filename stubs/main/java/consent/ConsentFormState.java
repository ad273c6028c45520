package consent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for UMP's consent form state: the callback waiting for the open form's answer, taken
 * once by whoever completes it.
 */
public final class ConsentFormState {
    public final AtomicReference<ConsentResultCallback> pendingCallback = new AtomicReference<>();
}
