package alertparams;

import android.view.View;

/**
 * Stand-in for AppCompat's AlertController.AlertParams: what the builder puts in the dialog.
 */
public final class DialogParams {
    public CharSequence message;
    public View view;
    public boolean cancelable = true;
}
