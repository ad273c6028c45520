package session;

import com.google.android.gms.internal.ads.Rs;

import java.util.HashMap;

/** Stand-in for AdMob's JavaScript session registry: running sessions by id. */
public class SessionRegistry {
    public final HashMap<String, Rs> sessions = new HashMap<>();

    /** Starts a session for the id; a running session with the same id is kept. */
    public static void start(SessionRegistry registry, String sessionId) {
        if (!registry.sessions.containsKey(sessionId)) {
            registry.sessions.put(sessionId, new Rs());
        }
    }
}
