package tasks;

/** Stand-in for Play services' Continuation: maps a finished task to the next result. */
public interface Continuation {
    Object handleAppSetIdResult(SimpleTask task);
}
