package androidx.core.content;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for AndroidX ContextCompat: the permission check the app uses.
 */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // No null check on permission here, unlike AndroidX, which throws.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
