package text;

import android.widget.EditText;

/** Stand-in for AndroidX Emoji's EditText helper: made for an EditText; holds its delegate. */
public class TextHelper {
    public Object delegate;

    public TextHelper(EditText editText) {
    }
}
