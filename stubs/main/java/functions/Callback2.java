package functions;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in: Kotlin's two-argument function type (kotlin.jvm.functions.Function2).
 */
public interface Callback2 extends Function2<Object, Object, Object> {
}
