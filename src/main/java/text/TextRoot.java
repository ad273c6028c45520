/*
 * Empty root of the text classes, so every subclass inherits SoundIds' members.
 */
package text;

import sound.SoundIds;

public abstract class TextRoot extends SoundIds {
}
