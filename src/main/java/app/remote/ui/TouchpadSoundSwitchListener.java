package app.remote.ui;

import kotlin.Unit;

import info.syviren.remotecontrol.activities.TouchpadActivity;

/**
 * Receives the boolean switch state and stores it in the activity's keyboardVisible field; the
 * argument must be a non-null Boolean or the unboxing throws.
 */
public final class TouchpadSoundSwitchListener implements SoundSwitchHandler {

    public final TouchpadActivity activity;

    public TouchpadSoundSwitchListener(TouchpadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean isEnabled = (Boolean) obj;
        activity.keyboardVisible = isEnabled;
        return Unit.INSTANCE;
    }
}
