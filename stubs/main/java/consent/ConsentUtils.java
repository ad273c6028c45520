package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Stand-in for UMP's storage helper: removes stored consent values by key.
 */
public final class ConsentUtils {
    private ConsentUtils() {
    }

    public static void removeValues(Context context, Set<String> keys) {
        SharedPreferences.Editor editor = ConsentStorage.open(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
