package factory;

/** Stand-in for the dependency-injection Provider: creates the provided object. */
public interface Provider {
    Object create();
}
