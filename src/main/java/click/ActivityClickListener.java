package click;

import android.app.Activity;
import android.view.View;

/**
 * The close button of the help (kind 1) and privacy (kind 2) screens: closes the screen.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ActivityClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every kind closes the activity it was given.
        activity.finish();
    }
}
