package common;

import kotlin.Unit;

/**
 * Stand-in: Kotlin's Unit under the name the code uses; INSTANCE is kotlin.Unit itself.
 */
public final class NoResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private NoResult() {
    }
}
