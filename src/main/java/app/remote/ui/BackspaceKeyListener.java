/*
 * Sends a delete-key press to the remote host. On key-down of KEYCODE_DEL it passes that key to
 * ActivityHelper.sendKey with the activity's keyboardReport and consumes the event. Key-up and
 * every other key return false, so the view keeps its normal handling.
 */
package app.remote.ui;

import android.view.KeyEvent;
import android.view.View;

import input.ActivityHelper;

import info.syviren.remotecontrol.activities.TouchpadActivity;

public final class BackspaceKeyListener implements View.OnKeyListener {

    public final TouchpadActivity activity;

    public BackspaceKeyListener(TouchpadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DEL) {
            return false;
        }
        ActivityHelper.sendKey(activity.keyboardReport, KeyEvent.KEYCODE_DEL);
        return true;
    }
}
