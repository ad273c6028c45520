package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for AppCompat's AlertDialog: a platform AlertDialog built by alerts.DialogBuilder.
 */
public class AppDialog extends AlertDialog {
    public AppDialog(Context context) {
        super(context);
    }
}
