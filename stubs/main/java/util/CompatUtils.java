package util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for AndroidX WebKit's boundary helpers: proxies over invocation handlers, and lists. */
public final class CompatUtils {
    private CompatUtils() {
    }

    /** A proxy of the interface whose calls go to the handler; null for a null handler. */
    public static <T> T castTo(Class<T> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(CompatUtils.class.getClassLoader(), new Class<?>[]{type}, handler));
    }

    public static List listOf(Object... items) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(items)));
    }
}
