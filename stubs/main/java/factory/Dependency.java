package factory;

/** Stand-in for a dependency-injection dependency value. */
public class Dependency {
}
