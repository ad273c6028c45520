package factory;

/** Stand-in for a dependency value that Dagger injects. */
public class Dependency {
}
