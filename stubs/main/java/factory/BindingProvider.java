package factory;

/** Stand-in for the dependency-injection provider built over a binding. */
public class BindingProvider {
    public BindingProvider(Binding binding) {
    }
}
