package factory;

/** Stand-in for a Dagger binding: knows the binding it belongs to. */
public class Binding {
    public Object parent;
}
