package factory;

/** Stand-in for a dependency-injection binding: knows the binding it belongs to. */
public class Binding {
    public Object parent;
}
