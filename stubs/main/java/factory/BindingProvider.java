package factory;

/** Stand-in for the Dagger-generated provider built over a binding. */
public class BindingProvider {
    public BindingProvider(Binding binding) {
    }
}
