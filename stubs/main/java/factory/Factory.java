package factory;

/** Stand-in for Dagger's Factory: a Provider that builds its value. */
public interface Factory extends Provider {
}
