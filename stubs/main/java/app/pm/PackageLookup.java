package app.pm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' package manager wrapper: asks the context's PackageManager. The
 * lookup returns the ApplicationInfo, whose flags say whether the package is stopped.
 */
public final class PackageLookup {
    private final Context context;

    private PackageLookup(Context context) {
        this.context = context;
    }

    public static PackageLookup get(Context context) {
        return new PackageLookup(context);
    }

    public ApplicationInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
