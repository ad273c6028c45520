package factory;

/** Stand-in for the dependency-injection defaults: the default dependency. */
public final class Dependencies {
    public static Dependency defaultDependency = new Dependency();

    private Dependencies() {
    }
}
