package factory;

import android.app.Application;

/** Stand-in for the dependency-injection application module: holds the application. */
public class ApplicationModule {
    public Application application;
}
