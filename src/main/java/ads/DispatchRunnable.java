/*
 * Packs many small deferred jobs into one Runnable. The constructor stores an integer action code
 * and a target object, and run() switches on the code, casts the target to the type that branch
 * expects and performs the job. Codes 0 to 15 are matched explicitly and every other value falls
 * to the default branch. Each code must therefore be paired with a target of the matching type, or
 * run() throws ClassCastException. The jobs cover foreground state, Bluetooth HID connection,
 * emoji font metadata loading, lifecycle events, side sheet settling and text field UI.
 */
package ads;

import activitysupport.ActivityTask;
import activitysupport.OneShotRunner;

import app.hid.BluetoothHidManager;

import kotlin.jvm.internal.Intrinsics;

import compat.CompatHelper;

import drag.DragHelper;

import emoji.FontMetadataLoader;
import emoji.MetadataReader;

import endicons.ClearIconDelegate;
import endicons.DropdownIconDelegate;

import executors.SerialExecutor;

import fontcompat.FontInfo;

import fontprovider.FontProviderHelper;

import helpers.ActivityHelper;

import metadata.EmojiMetadata;

import sheets.SettleTracker;

import tasks.TaskRunnable;

import typeface.TypefaceHelper;

import work.WorkScheduler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.E_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.v_2;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import info.syviren.remotecontrol.Controller;
import info.syviren.remotecontrol.activities.StartScreenActivity;
import info.syviren.remotecontrol.activities.TouchpadActivity;

import java.nio.MappedByteBuffer;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); the switch shows the type each value needs in target.
     */
    public final int action;
    public final Object target;

    public DispatchRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Boolean noResult;
        switch (this.action) {
            case 0:
                Controller controller = (Controller) this.target;
                // Re-checks the state when the job runs rather than when it was posted. If an
                // activity started in the meantime, startedCount is nonzero and the app stays in
                // the foreground.
                if (controller.startedCount == 0 && !controller.changingConfigurations) {
                    Controller.inForeground = false;
                }
                break;
            case 1:
                ((StartScreenActivity) this.target).runPostedTask();
                break;
            case 2:
                ((TouchpadActivity) this.target).runPostedAction();
                break;
            case 3:
                ((EditText) this.target).requestFocus();
                break;
            case 4:
                String deviceAddr = (String) this.target;
                // A null adapter or an unresolved device leads to the not-found message. Note that
                // getRemoteDevice throws IllegalArgumentException for a malformed address string.
                BluetoothAdapter bluetoothAdapter = BluetoothHidManager.bluetoothAdapter;
                BluetoothDevice device = null;
                if (bluetoothAdapter != null) {
                    device = bluetoothAdapter.getRemoteDevice(deviceAddr);
                }
                if (device != null) {
                    BluetoothHidDevice bluetoothHidDevice = BluetoothHidManager.hidDevice;
                    if (bluetoothHidDevice != null) {
                        boolean success = bluetoothHidDevice.connect(device);
                        String msg = "Connect result: " + success;
                        Intrinsics.checkNotNull(msg, "msg");
                    } else {
                        // Without a HID device profile, no connection is attempted and the result
                        // is reported as null.
                        noResult = null;
                        String msg2 = "Connect result: " + noResult;
                        Intrinsics.checkNotNull(msg2, "msg");
                    }
                } else {
                    String msg3 = "Device not found for address " + deviceAddr;
                    Intrinsics.checkNotNull(msg3, "msg");
                }
                break;
            case 5:
                FontMetadataLoader loader = (FontMetadataLoader) this.target;
                // Bails out before any fetching when the callback has already been cleared,
                // checking under the same lock that guards delivery.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                // Any Throwable from fetching, typeface building, file mapping or metadata reading
                // ends in onFailed. cleanUp runs on both the success and failure paths.
                try {
                    FontInfo fontInfo = loader.fetchFontInfo();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Only code 0 proceeds. For example, a code of 1 throws "fetchFonts result is
                    // not OK. (1)", which the outer catch hands to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontProviderHelper fontProviderHelper = loader.fontProviderHelper;
                        Context context = loader.context;
                        fontProviderHelper.getClass();
                        FontInfo[] fontInfos = {fontInfo};
                        CompatHelper.beginTraceSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.createFromFontInfo(context, fontInfos, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = ActivityHelper.mapFile(loader.context, fontInfo.uri);
                        // Both the typeface and the mapped buffer are required; if either is null,
                        // the load fails with "Unable to open file.".
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, MetadataReader.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // Delivery happens under the lock and re-reads the callback, so a callback
                    // cleared while the font was loading receives nothing.
                    synchronized (loader.lock) {
                        CompatHelper loadedCallback = loader.callback;
                        if (loadedCallback != null) {
                            loadedCallback.onLoaded(metadata);
                        }
                    }
                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        CompatHelper failedCallback = loader.callback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                break;
            case 6:
                WorkScheduler workScheduler = (WorkScheduler) this.target;
                workScheduler.getClass();
                // Wraps the scheduler in a TaskRunnable with action 6 and submits it to the
                // scheduler's executor. That executor must be a SerialExecutor for the cast to
                // succeed.
                TaskRunnable task = new TaskRunnable(6, workScheduler);
                ((SerialExecutor) workScheduler.executor).execute(task);
                break;
            case 7:
                E_2 lifecycleOwner = (E_2) this.target;
                int counter = lifecycleOwner.o;
                v_2 registry = lifecycleOwner.s;
                // ON_PAUSE is dispatched only when o is zero, and ON_STOP only when n is zero and
                // p is set. Because p is set just before, zero in both o and n dispatches ON_PAUSE
                // and then ON_STOP, in that order.
                if (counter == 0) {
                    lifecycleOwner.p = true;
                    registry.d(n_2.ON_PAUSE);
                }
                if (lifecycleOwner.n == 0 && lifecycleOwner.p) {
                    registry.d(n_2.ON_STOP);
                    lifecycleOwner.q = true;
                }
                break;
            case 8:
                OneShotRunner runner = (OneShotRunner) this.target;
                Runnable runnable = runner.pending;
                // Runs the pending task at most once per assignment. The task is cleared only
                // after run() returns, so if run() throws, it stays pending.
                if (runnable != null) {
                    runnable.run();
                    runner.pending = null;
                }
                break;
            case 9:
                ActivityTask.runTask((ActivityTask) this.target);
                break;
            case 10:
                ((com.google.android.material.timepicker.e) this.target).m();
                break;
            case 11:
                ((CarouselLayoutManager) this.target).l0();
                break;
            case 12:
                View view = (View) this.target;
                // The request takes effect only while the view has input focus; action 3 requests
                // focus on an EditText.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 13:
                SettleTracker tracker = (SettleTracker) this.target;
                tracker.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper still reports settling, the tracker is asked to settle
                // again toward the same target state. Otherwise, when h equals 2, r is called with
                // that target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settle(tracker.targetState);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(tracker.targetState);
                }
                break;
            case 14:
                ((ClearIconDelegate) this.target).animateIcon(true);
                break;
            case 15:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                // Copies the popup's current visibility into both the end icon's checked state and
                // the delegate's popupShowing field, keeping the two in step.
                boolean popupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setEndIconChecked(popupShowing);
                dropdownDelegate.popupShowing = popupShowing;
                break;
            default:
                ((TextInputLayout) this.target).q.requestLayout();
                break;
        }
    }
}
