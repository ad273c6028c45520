package appcompat;

import android.app.Activity;

import actionbar.ActivityHelper;

import androidx.appcompat.widget.Toolbar;

import ui.BackPressedCallback;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX AppCompatActivity: a platform Activity whose support action bar wraps a
 * Toolbar, and whose back-pressed dispatcher calls the registered callbacks, latest first, when
 * back is pressed.
 */
public class AppCompatActivity extends Activity {
    private ActivityHelper supportActionBar;
    private final BackDispatcher backDispatcher = new BackDispatcher();

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = toolbar == null ? null : new ActivityHelper(getActionBar());
    }

    public ActivityHelper getSupportActionBar() {
        return supportActionBar;
    }

    public BackDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.dispatch()) {
            super.onBackPressed();
        }
    }

    /** Stand-in for OnBackPressedDispatcher. */
    public static final class BackDispatcher {
        private final ArrayList<BackPressedCallback> callbacks = new ArrayList<>();

        /**
         * owner is ignored, so the callback stays; AndroidX drops it when owner is destroyed.
         */
        public void addCallback(Activity owner, BackPressedCallback callback) {
            callbacks.add(callback);
        }

        boolean dispatch() {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callbacks.get(i).enabled) {
                    callbacks.get(i).handleOnBackPressed();
                    return true;
                }
            }
            return false;
        }
    }
}
