package alerts;

import android.content.Context;

import alertparams.DialogParams;

import dialog.AppDialog;

/**
 * Stand-in for AppCompat's AlertDialog.Builder: create() makes an AppDialog from params.
 */
public final class DialogBuilder {
    public final Context context;
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Applies only message, view, cancelable; AppCompat also applies title, buttons, listeners.
     */
    public AppDialog create() {
        DialogParams p = (DialogParams) params;
        AppDialog dialog = new AppDialog(context);
        if (p.message != null) {
            dialog.setMessage(p.message);
        }
        if (p.view != null) {
            dialog.setView(p.view);
        }
        dialog.setCancelable(p.cancelable);
        return dialog;
    }
}
