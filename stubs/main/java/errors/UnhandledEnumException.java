package errors;

import kotlin.NoWhenBranchMatchedException;

/**
 * Stand-in: Kotlin's exception for a `when` over an enum that matched no branch.
 */
public final class UnhandledEnumException extends NoWhenBranchMatchedException {
}
