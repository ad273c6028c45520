package callbacks;

import android.view.LayoutInflater;
import android.view.View;

import alertparams.DialogParams;

import alerts.DialogBuilder;

import app.click.ActionClickListener;

import dialog.AppDialog;

import feedback.DialogHolder;

import info.syviren.remotecontrol.R;

import rate.RateDialogHelper;

/**
 * What follows a declined rate prompt: the feedback dialog, whose email button writes to the
 * developer. kind names the prompt that asked (3: the touchpad's enter key).
 */
public final class RateCallback {
    public final int kind;

    public RateCallback(int kind) {
        this.kind = kind;
    }

    public void onDeclined(RateDialogHelper helper) {
        // Inflated with no parent; the builder params hand the view to the dialog before create.
        View view = LayoutInflater.from(helper.activity).inflate(R.layout.dialog_feedback, null);
        DialogBuilder builder = new DialogBuilder(helper.activity);
        ((DialogParams) builder.params).view = view;
        AppDialog dialog = builder.create();
        DialogHolder holder = new DialogHolder();
        // The holder gets the dialog before the email button's listener is made, so the listener
        // can reach it.
        holder.dialog = dialog;
        View emailButton = view.findViewById(R.id.btnEmail);
        emailButton.setOnClickListener(new ActionClickListener(1, emailButton, holder));
        dialog.show();
    }
}
