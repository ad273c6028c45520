package factory;

import android.app.Application;

/** Stand-in for a Dagger-generated provider of the application. */
public class ApplicationProvider {
    public ApplicationProvider(Application application) {
    }
}
