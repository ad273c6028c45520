package app.common;

/** Stand-in for Play services' marker of service connections that the connection tracker does not track. */
public interface UnbindExempt {
}
