package factory;

import android.app.Application;

/** Stand-in for the dependency-injection provider of the application. */
public class ApplicationProvider {
    public ApplicationProvider(Application application) {
    }
}
