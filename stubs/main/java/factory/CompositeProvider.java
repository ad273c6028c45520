package factory;

import app.webview.compat.DelegatingAdapter;

/** Stand-in for the Dagger-generated provider combining a provider and a dependency. */
public class CompositeProvider {
    public CompositeProvider(DelegatingAdapter provider, Dependency dependency) {
    }
}
