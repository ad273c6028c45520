/*
 * Drives the start screen. onCreate wires five buttons, then either shows the first-run dialog or
 * goes straight to continueStartup. continueStartup checks the BLUETOOTH_CONNECT permission and
 * then the adapter. On each failure it shows a dialog whose button leads to settings; otherwise it
 * rebuilds the device list from the bonded devices. The two opened flags and an empty list decide
 * whether runPostedTask repeats these checks after a return to the screen.
 */
package info.syviren.remotecontrol.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import ads.DispatchRunnable;

import app.click.ActionClickListener;
import app.remote.ui.StartScreenClickListener;
import app.remote.ui.StartDialogClickListener;
import app.remote.ui.ValueSupplier;

import androidx.core.content.ContextCompat;

import appcompat.AppCompatActivity;

import info.syviren.remotecontrol.R;

/**
 * The start screen: after the first-run dialog and the permission and Bluetooth checks, lists the
 * paired devices; tapping one asks to connect to it.
 */
public final class StartScreenActivity extends AppCompatActivity {
    public boolean openedBluetoothSettings;
    public boolean openedAppSettings;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start_screen);
        findViewById(R.id.btnSettings).setOnClickListener(new StartScreenClickListener(this, 0));
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new StartScreenClickListener(this, 1));
        findViewById(R.id.btnExit).setOnClickListener(new StartScreenClickListener(this, 2));
        findViewById(R.id.btnBluetoothSettings).setOnClickListener(new StartScreenClickListener(this, 3));
        findViewById(R.id.btnHelp).setOnClickListener(new StartScreenClickListener(this, 4));
        // firstRun defaults to true, so a fresh install sees the welcome dialog, and the device
        // checks are not run from here in that case.
        if (getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("firstRun", true)) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Welcome")
                    .setMessage("Pair your computer or TV with this phone in Bluetooth settings, then pick it here to use the phone as its touchpad, keyboard and remote.")
                    .setCancelable(false)
                    .create();
            // The dialog is not cancelable, so only its two buttons can act on it.
            showWithButtons(dialog, "Accept", new StartDialogClickListener(this, dialog, 1), "Close", new StartDialogClickListener(this, dialog, 2));
        } else {
            continueStartup();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The task is posted to the main looper, so it runs in a later message, after onRestart
        // has returned.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(1, this));
    }

    /**
     * Back on this screen: checks again when coming from a settings page a dialog opened, or when no
     * device was listed (the user may have paired one meanwhile).
     */
    public void runPostedTask() {
        LinearLayout list = findViewById(R.id.deviceList);
        // While the first-run flag is still true, a return to the screen never repeats the checks.
        boolean firstRunOpen = getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("firstRun", true);
        // Coming back from Bluetooth settings with openedBluetoothSettings true clears both flags
        // and rebuilds the list. Coming back with two devices listed and no flag set does nothing.
        if (!firstRunOpen && (openedBluetoothSettings || openedAppSettings || list.getChildCount() == 0)) {
            openedBluetoothSettings = false;
            openedAppSettings = false;
            continueStartup();
        }
    }

    /** Checks the permission and Bluetooth, then lists the paired devices. */
    @SuppressLint("MissingPermission")
    public void continueStartup() {
        // Without BLUETOOTH_CONNECT, getBondedDevices and getName would fail, so the method stops
        // at the permission dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.bluetooth_permission_denied) + ". Allow Nearby devices for this app in its settings.")
                    .create();
            showWithButtons(dialog, "App settings", new StartDialogClickListener(this, dialog, 0), null, null);
            return;
        }
        // A null adapter and a disabled one are treated alike: both lead to the Bluetooth settings
        // dialog and leave the list untouched.
        BluetoothAdapter adapter = (BluetoothAdapter) new ValueSupplier(0, this).invoke();
        if (adapter == null || !adapter.isEnabled()) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Bluetooth is off. Turn it on to connect.").create();
            showWithButtons(dialog, "Bluetooth settings", new StartDialogClickListener(dialog, this, 3), null, null);
            return;
        }
        LinearLayout list = findViewById(R.id.deviceList);
        // The list is cleared first, so repeated calls from runPostedTask never list a device
        // twice.
        list.removeAllViews();
        // Adds one button per bonded device, in the set's iteration order; each listener receives
        // the device itself.
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            Button item = new Button(this);
            item.setText(device.getName());
            item.setOnClickListener(new ActionClickListener(4, this, device));
            list.addView(item);
        }
        // An empty list shows this dialog and the no-devices text, and it makes runPostedTask
        // check again on the next return.
        if (list.getChildCount() == 0) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("No paired devices. Pair your computer or TV in Bluetooth settings.").create();
            showWithButtons(dialog, "Bluetooth settings", new ActionClickListener(3, this, dialog), null, null);
        }
        findViewById(R.id.noDevicesText).setVisibility(list.getChildCount() == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * The buttons are placed in a plain row set as the dialog's view, not as the dialog's own
     * buttons, so a click does not close the dialog by itself.
     */
    private void showWithButtons(AlertDialog dialog, String first, android.view.View.OnClickListener firstListener,
                                 String second, android.view.View.OnClickListener secondListener) {
        LinearLayout buttons = new LinearLayout(this);
        Button firstButton = new Button(this);
        firstButton.setText(first);
        firstButton.setOnClickListener(firstListener);
        buttons.addView(firstButton);
        // A null second label gives a one-button dialog, and secondListener is then ignored.
        if (second != null) {
            Button secondButton = new Button(this);
            secondButton.setText(second);
            secondButton.setOnClickListener(secondListener);
            buttons.addView(secondButton);
        }
        dialog.setView(buttons);
        dialog.show();
    }
}
