package factory;

/** Stand-in for Dagger's DelegateFactory: a Provider standing for another one. */
public interface DelegatingProvider extends Provider {
}
