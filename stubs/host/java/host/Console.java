/*
 * Unlike a phone, which would open the matching app, an intent that names no component or leaves
 * the app's package is only printed as a line of text, and the app's own screen stays on top.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.media.SoundPool;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import info.syviren.remotecontrol.R;
import info.syviren.remotecontrol.activities.LoadingActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sound.SoundIds;

/**
 * Stand-in for the phone and its user: starts the app's launcher activity in Robolectric with the
 * Phone stand-in, reads commands from standard input, and after each prints the screen, every HID
 * report the host stand-in received, the sounds and vibrations the phone played, and what the
 * consent and ads stand-ins logged. Type "help" for the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
    private static final String HELP = "commands: screen | tap <id, text or id/child> | hold <id> | release <id> | type <text> | del"
            + " | drag [id] <x1> <y1> <x2> <y2> | scroll <dy> | seek <id> <0-2> | back | wait <ms> | quit";
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int reportsShown;
    private int eventsShown;
    private int adsShown;
    private SoundPool pool;
    private int keySounds;
    private int clickSounds;
    private CharSequence lastToast;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Console.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone.setUp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        // The phone's own apps: settings pages, a browser and store, and the share sheet; no mail app.
        ComponentName system = new ComponentName("com.android.system", "com.android.system.Apps");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(system);
        for (String action : new String[] {"android.settings.BLUETOOTH_SETTINGS", "android.settings.APPLICATION_DETAILS_SETTINGS",
                Intent.ACTION_VIEW, Intent.ACTION_CHOOSER}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(system, filter);
            for (String scheme : new String[] {"https", "market", "package"}) {
                IntentFilter withData = new IntentFilter(action);
                withData.addCategory(Intent.CATEGORY_DEFAULT);
                withData.addDataScheme(scheme);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(system, withData);
            }
        }
        System.out.println(HELP);
        start(new Intent(app, LoadingActivity.class));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !stack.isEmpty()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            System.out.println("> " + line);
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
        }
    }

    private void command(String line) throws InterruptedException {
        String[] word = line.split(" ", 2);
        String rest = word.length > 1 ? word[1] : "";
        String[] arg = rest.split(" ");
        switch (word[0]) {
            case "help":
            case "screen":
            case "show":
                break;
            case "tap":
                View view = find(rest);
                // A label is tapped through the row that holds it, as a finger would.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                // A switch toggles in performClick even when it has no click listener.
                if (!view.performClick() && !(view instanceof CompoundButton)) {
                    // Down and up carry the same time, a press of zero length, unlike a real
                    // finger.
                    touch(view, MotionEvent.ACTION_DOWN, 1, 1);
                    touch(view, MotionEvent.ACTION_UP, 1, 1);
                }
                break;
            case "hold":
                touch(find(rest), MotionEvent.ACTION_DOWN, 1, 1);
                break;
            case "release":
                touch(find(rest), MotionEvent.ACTION_UP, 1, 1);
                break;
            case "type":
                EditText field = field();
                field.requestFocus();
                for (char c : rest.replace("\\n", "\n").toCharArray()) {
                    field.getText().append(c);
                }
                break;
            case "del":
                EditText focused = field();
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                break;
            case "drag":
                int at = arg.length > 4 ? 1 : 0;
                drag(find(at == 1 ? arg[0] : "touchpad_view"), Float.parseFloat(arg[at]), Float.parseFloat(arg[at + 1]),
                        Float.parseFloat(arg[at + 2]), Float.parseFloat(arg[at + 3]));
                break;
            case "scroll":
                scroll(find("touchpad_view"), Float.parseFloat(arg[0]));
                break;
            case "seek":
                SeekBar bar = (SeekBar) find(arg[0]);
                bar.setProgress(Integer.parseInt(arg[1]));
                break;
            case "back":
                Dialog dialog = showingDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg[0])));
                break;
            default:
                System.out.println("? " + HELP);
        }
    }

    /** The focused text field, else the touchpad's hidden keyboard field. */
    private EditText field() {
        View focus = top().getWindow().getCurrentFocus();
        return focus instanceof EditText ? (EditText) focus : (EditText) find("hiddenEditText");
    }

    private static void drag(View pad, float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) {
            // Unlike a real finger, the events carry times 20 ms apart while the main looper's
            // clock stands still between them. Delayed work posted during the drag therefore runs
            // only once settle idles the looper.
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Two fingers on the view moved down by dy in four steps, then lifted. */
    public static void scroll(View pad, float dy) {
        long down = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        pad.dispatchTouchEvent(fingers(down, 0, MotionEvent.ACTION_DOWN, 1, 0));
        pad.dispatchTouchEvent(fingers(down, 10, MotionEvent.ACTION_POINTER_DOWN | second, 2, 0));
        for (int i = 1; i <= 4; i++) {
            pad.dispatchTouchEvent(fingers(down, 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, dy * i / 4));
        }
        pad.dispatchTouchEvent(fingers(down, 100, MotionEvent.ACTION_POINTER_UP | second, 2, dy));
        pad.dispatchTouchEvent(fingers(down, 110, MotionEvent.ACTION_UP, 1, dy));
    }

    private static MotionEvent fingers(long down, long at, int action, int count, float dy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 100 * i;
            coords[i].y = 300 + dy;
        }
        return MotionEvent.obtain(down, down + at, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The phone's WebView finishes loading each page it was asked for (offline: an error page). */
    private void finishPageLoads(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(web.getTag(R.id.webView))) {
                web.setTag(R.id.webView, url);
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finishPageLoads(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Runs what is due, follows started and finished activities, then prints the screen. */
    private void settle() throws InterruptedException {
        for (int round = 0; round < 20; round++) {
            if (!stack.isEmpty()) {
                finishPageLoads(top().getWindow().getDecorView());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(60); // lets the app's Timer tasks (a delayed button release) run
            shadowOf(Looper.getMainLooper()).idle();
            if (SoundIds.soundPool != null && SoundIds.soundPool != pool) {
                // A phone loads the app's two sounds in a moment; Robolectric never says so.
                pool = SoundIds.soundPool;
                keySounds = 0;
                clickSounds = 0;
                shadowOf(pool).notifyResourceLoaded(R.raw.down, true);
                shadowOf(pool).notifyResourceLoaded(R.raw.up, true);
            }
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    changed = true;
                    ComponentName component = next.getComponent();
                    if (component != null && component.getPackageName().equals(activity.getPackageName())) {
                        start(next);
                    } else {
                        System.out.println("(opened outside the app: " + describe(next) + ")");
                    }
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    changed = true;
                    stack.remove(i);
                    if (i == stack.size() && !stack.isEmpty()) {
                        controller.pause();
                        stack.get(stack.size() - 1).restart().resume();
                        controller.stop().destroy();
                    } else {
                        controller.pause().stop().destroy();
                    }
                }
            }
            if (!changed) {
                break;
            }
        }
        print();
    }

    private void start(Intent intent) throws InterruptedException {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (stack.size() > 0) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(controller);
    }

    private static String describe(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            return "share: " + target.getStringExtra(Intent.EXTRA_TEXT);
        }
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "");
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static Dialog showingDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private View find(String name) {
        int slash = name.lastIndexOf('/');
        if (slash > 0) { // "<id>/<n>": the n-th child of a view, for unlabelled buttons
            return ((ViewGroup) find(name.substring(0, slash))).getChildAt(Integer.parseInt(name.substring(slash + 1)));
        }
        Dialog dialog = showingDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        View found = find(root, name);
        if (found == null) {
            throw new IllegalArgumentException("no view " + name + " on screen");
        }
        return found;
    }

    private View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (name.equals(idName(view)) || view instanceof TextView && name.contentEquals(((TextView) view).getText())
                || name.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String idName(View view) {
        if (view.getId() <= 0) {
            return null;
        }
        try {
            // Only the app's own ids: the framework's layout ids say nothing about the screen.
            boolean own = view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName());
            return own ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("[the app has closed]");
            return;
        }
        Activity activity = top();
        System.out.println("[" + activity.getClass().getSimpleName() + "]");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = showingDialog();
        if (dialog != null) {
            System.out.println("  [dialog]");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("  [toast] " + toast);
            lastToast = toast;
        }
        List<String> events = new ArrayList<>(HostHidDevice.events);
        for (int i = eventsShown; i < events.size(); i++) {
            System.out.println("  HOST: " + events.get(i));
        }
        eventsShown = events.size();
        List<HostHidDevice.Report> reports = new ArrayList<>(HostHidDevice.reports);
        for (int i = reportsShown; i < reports.size(); i++) {
            HostHidDevice.Report report = reports.get(i);
            System.out.println("  HID -> " + report.device.getAddress() + ": " + report);
        }
        reportsShown = reports.size();
        if (pool != null) {
            ShadowSoundPool sounds = shadowOf(pool);
            for (; keySounds < sounds.getResourcePlaybacks(R.raw.down).size(); keySounds++) {
                System.out.println("  PHONE: key sound (down)");
            }
            for (; clickSounds < sounds.getResourcePlaybacks(R.raw.up).size(); clickSounds++) {
                System.out.println("  PHONE: click sound (up)");
            }
        }
        long vibration = shadowOf(top().getSystemService(Vibrator.class)).getMilliseconds();
        if (vibration > 0) {
            System.out.println("  PHONE: vibration " + vibration + " ms");
        }
        ShadowVibrator.reset();
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("ADS");
        for (int i = adsShown; i < ads.size(); i++) {
            System.out.println("  ADS: " + ads.get(i).msg);
        }
        adsShown = ads.size();
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        CharSequence description = view.getContentDescription();
        String parentId = view.getParent() instanceof ViewGroup ? idName((View) view.getParent()) : null;
        if (id == null && text.isEmpty() && description == null && view.isClickable() && parentId != null) {
            id = parentId + "/" + ((ViewGroup) view.getParent()).indexOfChild(view);
        }
        if (id != null || !text.isEmpty() || description != null) {
            StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                line.append(" \"").append(text.replace("\n", " / ")).append('"');
            }
            if (description != null) {
                line.append(" (").append(description).append(')');
            }
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            }
            if (view instanceof SeekBar) {
                line.append(" [").append(((SeekBar) view).getProgress()).append(']');
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
