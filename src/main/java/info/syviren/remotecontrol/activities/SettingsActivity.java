/*
 * Settings screen that loads stored values from the "AppPrefs" preferences into its widgets and
 * then attaches listeners that handle later changes. onCreate first finds the views. It then
 * restores the mouse and scroll speeds, the keep-screen-on, sound and vibration switches, and the
 * device mode radio group, attaching each listener only after the widget's starting value is set.
 * Sound, vibration and device mode are read through the static SettingsCache, which loads each one
 * from preferences only once. For users who are not premium, the screen starts loading the shared
 * touchpad ad when it opens and shows that ad when it is destroyed. Finally, it sets up the
 * billing connection behind the remove-ads row.
 */
package info.syviren.remotecontrol.activities;

import app.click.ActionClickListener;

import ads.DeviceMode;
import ads.Priority;
import ads.TouchpadAdManager;

import ui.BackPressedCallback;
import app.remote.ui.KeyboardModeListener;
import app.remote.ui.SpeedSeekListener;
import app.remote.ui.SettingsClickListener;
import app.remote.ui.SettingsCheckListener;

import kotlin.NoWhenBranchMatchedException;

import actionbar.ActivityHelper;

import billing.BillingClientBuilder;
import billing.BillingConnection;
import billing.BillingConnectionWithListener;

import store.BillingHolder;

import pricing.PriceLabelCallback;

import app.webview.compat.DelegatingAdapter;

import prefs.PrefsReader;

import pending.PendingPurchasesSupport;

import unnamed.PurchasesUpdatedListener;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import appcompat.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import info.syviren.remotecontrol.R;

import sound.SoundIds;

import prefs.SettingsCache;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public final class SettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public int premiumTapCount;
    public int keyboardMode;
    /**
     * The widget fields are assigned in onCreate and null-checked on every read. A null value
     * throws Kotlin's uninitialized-property exception under the given view name.
     */
    public Switch keepScreenOnSwitch;
    public SeekBar mouseSpeedBar;
    public SeekBar scrollSpeedBar;
    public Switch soundSwitch;
    public Switch vibrationSwitch;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_settings);
        this.mouseSpeedBar = (SeekBar) this.findViewById(R.id.seekBarMouseSpeed);
        this.scrollSpeedBar = (SeekBar) this.findViewById(R.id.seekBarScrollSpeed);
        this.keepScreenOnSwitch = (Switch) this.findViewById(R.id.switchKeepScreenOn);
        this.soundSwitch = (Switch) this.findViewById(R.id.switchSoundOn);
        this.vibrationSwitch = (Switch) this.findViewById(R.id.switchVibrationOn);
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ActivityHelper activityHelperN = this.getSupportActionBar();
        if (activityHelperN != null) {
            activityHelperN.enableHomeAsUp();
        }
        ((ImageButton) this.findViewById(R.id.btnClose)).setOnClickListener(new SettingsClickListener(2, this));
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 2));
        SharedPreferences preferences = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        // The stored string must exactly match a Priority constant name, because valueOf throws
        // IllegalArgumentException for anything else. A missing or null value falls back to
        // "NORMAL".
        String mouseSpeedName = preferences.getString("mouseSpeed", "NORMAL");
        if (mouseSpeedName == null) {
            mouseSpeedName = "NORMAL";
        }
        // The enum ordinal becomes the seek bar progress directly: ordinal 0 gives progress 0, 1
        // gives 1 and 2 gives 2. The bar positions therefore follow the order in which the
        // Priority constants are declared.
        switch (Priority.valueOf(mouseSpeedName).ordinal()) {
            case 0:
                SeekBar seekbar = this.mouseSpeedBar;
                if (seekbar != null) {
                    seekbar.setProgress(0);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarMouseSpeed");
                    throw null;
                }
            case 1:
                SeekBar seekbar2 = this.mouseSpeedBar;
                if (seekbar2 != null) {
                    seekbar2.setProgress(1);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarMouseSpeed");
                    throw null;
                }
            case 2:
                SeekBar seekbar3 = this.mouseSpeedBar;
                if (seekbar3 != null) {
                    seekbar3.setProgress(2);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarMouseSpeed");
                    throw null;
                }
            default:
                // Reached only if Priority gains a fourth constant that has no matching bar
                // position.
                throw new NoWhenBranchMatchedException();
        }
        SharedPreferences preferencesScrollSpeed = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferencesScrollSpeed, "getSharedPreferences(...)");
        String scrollSpeedName = preferencesScrollSpeed.getString("scrollSpeed", "NORMAL");
        // The scroll speed uses the same name-to-ordinal-to-progress mapping as the mouse speed,
        // under the "scrollSpeed" key.
        Priority scrollSpeed = Priority.valueOf(scrollSpeedName != null ? scrollSpeedName : "NORMAL");
        switch (scrollSpeed.ordinal()) {
            case 0:
                SeekBar seekbar4 = this.scrollSpeedBar;
                if (seekbar4 != null) {
                    seekbar4.setProgress(0);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarScrollSpeed");
                    throw null;
                }
            case 1:
                SeekBar seekbar5 = this.scrollSpeedBar;
                if (seekbar5 != null) {
                    seekbar5.setProgress(1);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarScrollSpeed");
                    throw null;
                }
            case 2:
                SeekBar seekbar6 = this.scrollSpeedBar;
                if (seekbar6 != null) {
                    seekbar6.setProgress(2);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarScrollSpeed");
                    throw null;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
        SeekBar mouseSeekbar = this.mouseSpeedBar;
        if (mouseSeekbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarMouseSpeed");
            throw null;
        }
        // The listener is attached after the restored progress has been set, so restoring the
        // value does not trigger it. Code 0 handles mouse speed and code 1 handles scroll speed.
        mouseSeekbar.setOnSeekBarChangeListener(new SpeedSeekListener(0, this));
        SeekBar scrollSeekbar = this.scrollSpeedBar;
        if (scrollSeekbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarScrollSpeed");
            throw null;
        }
        scrollSeekbar.setOnSeekBarChangeListener(new SpeedSeekListener(1, this));
        // Copies the current stored speeds into SettingsCache so that they are in effect even if
        // the user never moves a bar.
        SettingsCache.applyMouseSpeed(SoundIds.getMouseSpeed(this));
        SettingsCache.applyScrollSpeed(SoundIds.getScrollSpeed(this));
        Switch keepScreenOnSwitch = this.keepScreenOnSwitch;
        if (keepScreenOnSwitch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchKeepScreenOn");
            throw null;
        }
        SharedPreferences preferences4 = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences4, "getSharedPreferences(...)");
        // Keep-screen-on defaults to true when the key has never been written.
        keepScreenOnSwitch.setChecked(preferences4.getBoolean("keepScreenOn", true));
        Switch keepScreenOnSwitch2 = this.keepScreenOnSwitch;
        if (keepScreenOnSwitch2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchKeepScreenOn");
            throw null;
        }
        // SettingsCheckListener codes: 1 is keep-screen-on, 0 is sound and 2 is vibration. Each is
        // attached after its switch has been checked or unchecked.
        keepScreenOnSwitch2.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
        Switch keepScreenOnCheck = this.keepScreenOnSwitch;
        if (keepScreenOnCheck == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchKeepScreenOn");
            throw null;
        }
        // The window flag follows the switch as soon as the screen opens, not only when the switch
        // is toggled.
        if (keepScreenOnCheck.isChecked()) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        Switch soundSwitch = this.soundSwitch;
        if (soundSwitch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchSoundOn");
            throw null;
        }
        // Loaded lazily and kept for the life of the process. Anything that changes the "soundOn"
        // preference must also update this field, or reopening the screen will show the old value.
        if (SettingsCache.soundOn == null) {
            SettingsCache.soundOn = PrefsReader.readBoolean(this.getSharedPreferences("AppPrefs", MODE_PRIVATE), "getSharedPreferences(...)", "soundOn", true);
        }
        Boolean soundOn = SettingsCache.soundOn;
        // After the lazy load the field is expected to be non-null. A null result from readBoolean
        // would throw here.
        Intrinsics.checkNotNull(soundOn);
        soundSwitch.setChecked(soundOn);
        Switch soundSwitch2 = this.soundSwitch;
        if (soundSwitch2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchSoundOn");
            throw null;
        }
        soundSwitch2.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        Switch vibrationSwitch = this.vibrationSwitch;
        if (vibrationSwitch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchVibrationOn");
            throw null;
        }
        // Vibration uses the same one-time lazy load as sound, under the "vibrationOn" key, also
        // defaulting to true.
        if (SettingsCache.vibrationOn == null) {
            SettingsCache.vibrationOn = PrefsReader.readBoolean(this.getSharedPreferences("AppPrefs", MODE_PRIVATE), "getSharedPreferences(...)", "vibrationOn", true);
        }
        Boolean vibrationOn = SettingsCache.vibrationOn;
        Intrinsics.checkNotNull(vibrationOn);
        vibrationSwitch.setChecked(vibrationOn);
        Switch vibrationSwitch2 = this.vibrationSwitch;
        if (vibrationSwitch2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchVibrationOn");
            throw null;
        }
        vibrationSwitch2.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
        // Rows that may be absent from the layout are null-checked and skipped. The restore rows
        // below are required: the not-null checks throw if they are missing.
        View findViewById8 = (LinearLayout) this.findViewById(R.id.layoutSounds);
        if (findViewById8 != null) {
            // SettingsClickListener codes used on this screen: 0 is sounds, 1 is help, 2 is close,
            // 3 is restore device history, 4 is the version row, 5 is restore defaults and 6 is
            // privacy policy.
            findViewById8.setOnClickListener(new SettingsClickListener(0, this));
        }
        View findViewById9 = this.findViewById(R.id.layoutRestoreDeviceHistoryDialog);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        ((LinearLayout) findViewById9).setOnClickListener(new SettingsClickListener(3, this));
        View findViewById10 = (LinearLayout) this.findViewById(R.id.layoutPrivacyPolicy);
        if (findViewById10 != null) {
            findViewById10.setOnClickListener(new SettingsClickListener(6, this));
        }
        View findViewById11 = (LinearLayout) this.findViewById(R.id.layoutHelp);
        if (findViewById11 != null) {
            findViewById11.setOnClickListener(new SettingsClickListener(1, this));
        }
        View findViewById12 = this.findViewById(R.id.layoutRestoreDefaultValues);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        ((LinearLayout) findViewById12).setOnClickListener(new SettingsClickListener(5, this));
        RadioGroup modeRadioGroup = (RadioGroup) this.findViewById(R.id.radioGroupDeviceMode);
        RadioButton radioAuto = (RadioButton) this.findViewById(R.id.radioButtonAuto);
        RadioButton radioMobile = (RadioButton) this.findViewById(R.id.radioButtonMobile);
        RadioButton radioTablet = (RadioButton) this.findViewById(R.id.radioButtonTablet);
        // The device mode is cached like sound, but it is stored under the "keyboardMode" key and
        // defaults to "AUTO". A stored name that is not a DeviceMode constant makes valueOf throw.
        if (SettingsCache.deviceMode == null) {
            SharedPreferences preferences7 = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences7, "getSharedPreferences(...)");
            String deviceModeName = preferences7.getString("keyboardMode", "AUTO");
            SettingsCache.deviceMode = DeviceMode.valueOf(deviceModeName != null ? deviceModeName : "AUTO");
        }
        DeviceMode deviceMode = SettingsCache.deviceMode;
        Intrinsics.checkNotNull(deviceMode);
        // Ordinal 0, 1 and 2 check the auto, mobile and tablet buttons respectively.
        switch (deviceMode.ordinal()) {
            case 0:
                radioAuto.setChecked(true);
                break;
            case 1:
                radioMobile.setChecked(true);
                break;
            case 2:
                radioTablet.setChecked(true);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Attached after the initial button has been checked, so restoring the mode is not
        // reported as a change.
        modeRadioGroup.setOnCheckedChangeListener(new KeyboardModeListener(this));
        this.showAppVersion();
        SharedPreferences preferencesControllerState = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferencesControllerState, "getSharedPreferences(...)");
        // For users who are not premium, the ad held by TouchpadActivity starts loading now,
        // unless it has already loaded. If that activity has not created its ad manager, nothing
        // happens.
        if (!preferencesControllerState.getBoolean("premiumOn", false)) {
            TouchpadAdManager touchpadAdController = TouchpadActivity.adManager;
            if (touchpadAdController != null && !touchpadAdController.loaded) {
                touchpadAdController.load(this);
            }
        }
        // Runs last, after the version row has been filled in.
        this.initBilling();
    }

    @Override
    public final void onDestroy() {
        // The ad loaded in onCreate is shown when the screen is destroyed. It is skipped for
        // premium users, and skipped if no ad manager exists.
        super.onDestroy();
        SharedPreferences preferences = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        if (!preferences.getBoolean("premiumOn", false)) {
            TouchpadAdManager touchpadAdController = TouchpadActivity.adManager;
            if (touchpadAdController != null) {
                touchpadAdController.show(this);
            }
        }
    }

    public final void showAppVersion() {
        View findViewById = this.findViewById(R.id.layoutAppVersion);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        LinearLayout layout = (LinearLayout) findViewById;
        TextView versionText = layout.findViewById(R.id.textViewAppVersion);
        String appName = this.getString(R.string.app_name);
        long versionCode;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "getPackageInfo(...)");
            versionCode = packageInfo.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
            versionCode = -1;
        }
        SharedPreferences preferences = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        versionText.setText(appName + "\nVersion " + versionCode + (preferences.getBoolean("premiumOn", false) ? " Premium" : "") + "\nCopyright 2024 by Example Apps");
        layout.setOnClickListener(new SettingsClickListener(4, this));
    }

    /**
     * Prepares the purchase flow for removing ads. Premium users have both the remove-ads row and
     * the premium row hidden, and the method returns. For other users, if the price label exists,
     * the method builds a billing client around a BillingHolder, starts connecting, and makes the
     * remove-ads row start the purchase. If the price label is missing, the rows stay visible but
     * no click handler is attached.
     */
    public final void initBilling() {
        View findViewById = this.findViewById(R.id.layoutRemoveAds);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        View layout = (LinearLayout) findViewById;
        View findViewById2 = this.findViewById(R.id.layoutPremiumVersion);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        SharedPreferences preferences = this.getSharedPreferences("AppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        if (preferences.getBoolean("premiumOn", false)) {
            layout.setVisibility(View.GONE);
            findViewById2.setVisibility(View.GONE);
            return;
        }
        TextView priceText = (TextView) this.findViewById(R.id.textViewPriceRemoveAds);
        if (priceText != null) {
            BillingHolder holder = new BillingHolder(new PriceLabelCallback(this, priceText, 8, false));
            // Purchase updates reach the holder through this listener. The holder also owns the
            // price label callback.
            PurchasesUpdatedListener listener = new PurchasesUpdatedListener(holder);
            BillingClientBuilder builder = new BillingClientBuilder(this);
            builder.purchasesListener = listener;
            builder.pendingPurchases = new PendingPurchasesSupport(6);
            if (((PurchasesUpdatedListener) builder.purchasesListener) == null) {
                // The builder refuses to continue without a purchases listener.
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (((PendingPurchasesSupport) builder.pendingPurchases) != null) {
                ((PendingPurchasesSupport) builder.pendingPurchases).getClass();
                BillingConnection client;
                if (((PurchasesUpdatedListener) builder.purchasesListener) != null) {
                    PendingPurchasesSupport pendingPurchasesEnabled = (PendingPurchasesSupport) builder.pendingPurchases;
                    PurchasesUpdatedListener updatedListener = (PurchasesUpdatedListener) builder.purchasesListener;
                    // The builder decides which connection class to use. Both receive the same
                    // pending-purchase support, context, listener and builder.
                    if (builder.useExtendedClient()) {
                        client = new BillingConnectionWithListener(pendingPurchasesEnabled, this, updatedListener, builder);
                    } else {
                        client = new BillingConnection(pendingPurchasesEnabled, this, updatedListener, builder);
                    }
                } else {
                    PendingPurchasesSupport pendingPurchasesEnabled = (PendingPurchasesSupport) builder.pendingPurchases;
                    if (builder.useExtendedClient()) {
                        client = new BillingConnectionWithListener(pendingPurchasesEnabled, this, builder);
                    } else {
                        client = new BillingConnection(pendingPurchasesEnabled, this, builder);
                    }
                }
                // The connection is stored on the holder before connecting. This way, the adapter
                // passed to startConnection and the click listener can both reach it through the
                // holder.
                holder.connection = client;
                client.startConnection(new DelegatingAdapter(6, holder));
                layout.setOnClickListener(new ActionClickListener(2, holder, this));
                return;
            }
            // Reached only when no pending-purchase support was set on the builder.
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
    }
}
