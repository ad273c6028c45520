package factory;

/** Stand-in for Dagger-generated defaults: the default dependency. */
public final class Dependencies {
    public static Dependency defaultDependency = new Dependency();

    private Dependencies() {
    }
}
