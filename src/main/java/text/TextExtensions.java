/*
 * Empty abstract layer that StringFunctions extends; it adds nothing to TextPlatform.
 */
package text;

public abstract class TextExtensions extends TextPlatform {
}
