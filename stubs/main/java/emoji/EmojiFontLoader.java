package emoji;

import java.util.concurrent.Executor;

/**
 * Stand-in for the emoji library's metadata loader state: the lock and the executor the load runs
 * on (the same object as FontMetadataLoader).
 */
public class EmojiFontLoader {
    public final Object lock = new Object();
    public Executor executor;
}
