package factory;

/** Stand-in for the dependency-injection Factory: a Provider that builds its value. */
public interface Factory extends Provider {
}
