/*
 * Static string helpers. contains checks whether one string occurs anywhere in another.
 * substringAfterLast returns the part after the last '.', or the whole string when it has no dot.
 * For example, "a.b.c" gives "c", "abc." gives "" and "abc" gives "abc".
 */
package text;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringFunctions extends TextExtensions {
    public static boolean contains(String this_contains, String other) {
        // An empty other string always matches, because indexOf("") returns 0. A null argument
        // throws NullPointerException.
        return this_contains.indexOf(other, 0) >= 0;
    }

    public static String substringAfterLast(String this_substringAfterLast) {
        Intrinsics.checkNotNullParameter(this_substringAfterLast, "<this>");
        // The same string is checked again under the delimiter-value name because it is also the
        // fallback returned when no dot is found.
        Intrinsics.checkNotNullParameter(this_substringAfterLast, "missingDelimiterValue");
        // The search starts from the last character, so a trailing dot is found and the result is
        // an empty string.
        int index = this_substringAfterLast.lastIndexOf('.', this_substringAfterLast.length() - 1);
        if (index == -1) {
            return this_substringAfterLast;
        }
        String substring = this_substringAfterLast.substring(index + 1, this_substringAfterLast.length());
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return substring;
    }
}
