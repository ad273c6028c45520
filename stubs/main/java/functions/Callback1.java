package functions;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in: Kotlin's one-argument function type (kotlin.jvm.functions.Function1).
 */
public interface Callback1 extends Function1<Object, Object> {
}
