package errors;

import kotlin.NoWhenBranchMatchedException;

/**
 * Stand-in: Kotlin's exception for a `when` over an enum ordinal that matched no branch.
 */
public final class UnexpectedOrdinalException extends NoWhenBranchMatchedException {
}
