package factory;

/** Stand-in for the dependency-injection delegate factory: a Provider standing for another one. */
public interface DelegatingProvider extends Provider {
}
