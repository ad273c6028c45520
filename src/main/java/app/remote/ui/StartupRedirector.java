/*
 * Acts as the completion callback for ActivityHelper.initialize: when setup finishes it creates
 * the static ad manager from two ad unit id string resources, then replaces the loading screen
 * with the start screen.
 */
package app.remote.ui;

import android.content.Intent;

import ads.InitCallback;
import ads.TouchpadAdManager;
import helpers.ActivityHelper;
import info.syviren.remotecontrol.R;
import info.syviren.remotecontrol.activities.LoadingActivity;
import info.syviren.remotecontrol.activities.StartScreenActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

public final class StartupRedirector implements InitCallback {
    public final LoadingActivity activity;

    public StartupRedirector(LoadingActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts initialization again with a new redirector for the same activity, so a later success
     * still reaches onInitialized.
     */
    public void retry() {
        LoadingActivity loadingActivity = this.activity;
        ActivityHelper.initialize(loadingActivity, new StartupRedirector(loadingActivity));
    }

    @Override
    public void onInitialized() {
        TouchpadActivity.adManager = new TouchpadAdManager(this.activity.getString(R.string.app_open_ad_id), this.activity.getString(R.string.interstitial_ad_id));
        LoadingActivity loadingActivity = this.activity;
        loadingActivity.startActivity(new Intent(loadingActivity, StartScreenActivity.class));
        // Finishing after startActivity drops the loading screen from the back stack.
        loadingActivity.finish();
    }
}
