package loading;

/**
 * Stand-in for the emoji library's load callback: told when loading the emoji font fails.
 */
public interface LoadErrorHandler {
    void onFailure(Throwable error);
}
