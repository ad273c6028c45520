package factory;

import android.app.Application;

/** Stand-in for a Dagger application module: holds the application. */
public class ApplicationModule {
    public Application application;
}
