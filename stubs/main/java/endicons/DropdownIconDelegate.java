package endicons;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for Material's dropdown-menu end icon: the text view whose popup it follows and the
 * last popup state seen. The stand-in has no icon to check.
 */
public class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public void setEndIconChecked(boolean checked) {
    }
}
