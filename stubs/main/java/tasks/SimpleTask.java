package tasks;

/** Stand-in for Play services' Task: completion, cancellation and failure. */
public class SimpleTask {
    public boolean canceled;
    private boolean complete;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception e) {
        exception = e;
        complete = true;
    }
}
