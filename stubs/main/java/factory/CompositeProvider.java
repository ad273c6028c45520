package factory;

import app.webview.compat.DelegatingAdapter;

/** Stand-in for the dependency-injection provider combining a provider and a dependency. */
public class CompositeProvider {
    public CompositeProvider(DelegatingAdapter provider, Dependency dependency) {
    }
}
