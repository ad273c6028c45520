/*
 * Click listener that dismisses the AlertDialog it was built with; the kind 0 branch and every
 * other kind do the same thing, so kind does not change the outcome.
 */
package app.remote.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import info.syviren.remotecontrol.activities.StartScreenActivity;

public final class DialogDismissListener implements View.OnClickListener
{
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(final AlertDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.dialog;
        switch (this.kind) {
            default: {
                dialog.dismiss();
                return;
            }
            case 0: {
                dialog.dismiss();
                return;
            }
        }
    }
}
