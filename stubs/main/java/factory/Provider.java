package factory;

/** Stand-in for Dagger's Provider: creates the provided object. */
public interface Provider {
    Object create();
}
