package api;

/** Stand-in for Play services' ApiException: a failure carrying a status with its code. */
public class ApiException extends Exception {
    public Status status;

    /** Stand-in for Play services' Status: the status code. */
    public static class Status {
        public int statusCode;
    }
}
