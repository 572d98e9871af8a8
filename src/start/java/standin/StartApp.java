package standin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Service;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenex.lima.musicplayer.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.device.Device;
import standin.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: Robolectric creates the application from the
 * manifest, this opens the manifest's launcher activity, runs the main looper, follows the
 * activities the app starts, and prints each screen (activity, then every visible view with its id
 * and text), also saved as a PNG under target/start/ where native graphics works. It also does the
 * system's part for the services the app starts: one instance per service, given each start.
 * <p>
 * Optional steps, separated by ';', in -Dstart.steps: type:ID=TEXT (fills the first field inside
 * ID), click:ID, click:ID=TEXT (the view with that id showing TEXT, a list's item), long:ID=TEXT
 * (a long press, as click:), tap:TEXT (the row or button showing TEXT, for views without an id),
 * touch:X,Y (a finger taps the screen there), key:NAME (a keyboard's key pressed and released,
 * KeyEvent.KEYCODE_NAME, e.g. key:A or key:BACK), menu:ID (an item of the options menu),
 * swipe:next or swipe:previous (the screen's pager turns a page), pick:PATH,PATH (the device's
 * picker returns those files of its storage, e.g. Download/report.txt), open:CLASS (an explicit
 * intent for the app's activity CLASS), back, restart (the app's next start, over the same data),
 * wait:SECONDS. IDs are the app's, else Android's (a dialog's button1); a click on a view that
 * takes none goes to the nearest one around it that does, as a tap would. The streaming
 * stand-in's running engines and what its input engine was sent are printed with the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private ActivityController<? extends Activity> current;
    private final java.util.Deque<ActivityController<? extends Activity>> backStack = new java.util.ArrayDeque<>();
    private int screens = 0;
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startIds = 0;
    private View lastSnack;
    private Intent waitingForResult;
    private List<String> streamInput = java.util.Collections.emptyList();

    @Test
    public void start() throws Exception {
        StandInServers.start();
        Device.install(RuntimeEnvironment.getApplication());
        // the user has let the app read the device's storage (the system's permission dialog)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        bindServices(RuntimeEnvironment.getApplication());
        installViewer(RuntimeEnvironment.getApplication());
        playStreams();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        settle();
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("> " + step.trim());
            run(step.trim());
            settle();
        }
    }

    /**
     * The system's part in binding a service, which Robolectric leaves to its user: the services the
     * app binds hand their binders over.
     */
    public static void bindServices(Application app) {
        Intent intent = new Intent(app, MusicService.class);
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, intent).create();
        services.clear();
        services.put(MusicService.class, service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.get().onBind(intent));
    }

    /** Another app on the device, as a phone has one, that views and receives any file. */
    public static void installViewer(Application app) throws Exception {
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        for (String action : new String[] {Intent.ACTION_VIEW, Intent.ACTION_SEND}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addDataType("*/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        }
    }

    private void run(String step) throws Exception {
        Activity activity = current.get();
        if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            editText(find(parts[0])).setText(parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("click:") || step.startsWith("long:")) {
            String[] parts = step.substring(step.indexOf(':') + 1).split("=", 2);
            View view = parts.length > 1 ? withText(parts[0], parts[1]) : find(parts[0]);
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            if (step.startsWith("long:")) view.performLongClick();
            else view.performClick();
        } else if (step.startsWith("tap:")) {
            tap(step.substring(4));
        } else if (step.startsWith("open:")) {
            open(new Intent().setClassName(activity, step.substring(5)));
        } else if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("swipe:")) {
            android.support.v4.view.ViewPager pager = pager(activity.getWindow().getDecorView());
            pager.setCurrentItem(pager.getCurrentItem() + (step.equals("swipe:previous") ? -1 : 1));
        } else if (step.startsWith("menu:")) {
            shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(step.substring(5), "id", activity.getPackageName()));
        } else if (step.startsWith("pick:")) {
            ClipData picked = null;
            for (String path : step.substring(5).split(",")) {
                ClipData.Item item = new ClipData.Item(Device.uri(path.trim()));
                if (picked == null) picked = new ClipData("picked", new String[]{"*/*"}, item);
                else picked.addItem(item);
            }
            Intent result = new Intent();
            result.setClipData(picked);
            shadowOf(activity).receiveResult(waitingForResult, Activity.RESULT_OK, result);
        } else if (step.startsWith("touch:")) {
            String[] xy = step.substring(6).split(",");
            MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
            finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
            at.x = Float.parseFloat(xy[0]);
            at.y = Float.parseFloat(xy[1]);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, action, 1, new MotionEvent.PointerProperties[]{finger},
                        new MotionEvent.PointerCoords[]{at}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
            }
        } else if (step.startsWith("key:")) {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + step.substring(4));
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                activity.dispatchKeyEvent(new KeyEvent(now, now, action, code, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_KEYBOARD));
            }
        } else if (step.equals("restart")) {
            // the user leaves the app and starts it again: a new process over the same data
            Application app = ProcessReset.restart(RuntimeEnvironment.getApplication());
            bindServices(app);
            current = null;
            backStack.clear();
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (step.startsWith("wait:")) {
            long end = System.currentTimeMillis() + Long.parseLong(step.substring(5)) * 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
        }
    }

    /** The view itself, or the first text field inside it (a dialog's field has no id of its own). */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The latest dialog while it shows over this activity (one of a finished activity went with it). */
    private static Dialog dialogOf(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog : null;
    }

    /** Taps the view showing the text: its first clickable ancestor, or its row in a list. */
    private void tap(String text) {
        Dialog dialog = dialogOf(current.get());
        View view = dialog != null ? withText(dialog.getWindow().getDecorView(), 0, text) : null;
        View root = current.get().getWindow().getDecorView();
        for (int scroll = 0; view == null && scroll < 20; scroll++) {
            view = withText(root, 0, text);
            if (view == null && !scrollDown(root)) break;
        }
        if (view == null) throw new IllegalStateException("nothing shows \"" + text + "\"");
        for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
            if (at.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            if (at.isClickable()) {
                at.performClick();
                return;
            }
        }
    }

    /** The view with that id showing the text, the lists scrolled down to it as a swipe would. */
    private View withText(String idName, String text) {
        Activity activity = current.get();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View root = activity.getWindow().getDecorView(), view = withText(root, id, text);
        for (int scroll = 0; view == null && scroll < 20 && scrollDown(root); scroll++) view = withText(root, id, text);
        if (view == null) throw new IllegalStateException("no " + idName + " shows \"" + text + "\"");
        return view;
    }

    /** Scrolls the lists that can go further down by half their height (as a swipe would). */
    private boolean scrollDown(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.canScrollVertically(1)) {
            view.scrollBy(0, Math.max(1, view.getHeight() / 2));
            return true;
        }
        boolean scrolled = false;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrolled |= scrollDown(((ViewGroup) view).getChildAt(i));
        return scrolled;
    }

    /** The first pager shown on the screen. */
    private static android.support.v4.view.ViewPager pager(View view) {
        if (view instanceof android.support.v4.view.ViewPager) return (android.support.v4.view.ViewPager) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.support.v4.view.ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The visible view showing that text inside view (with that id, unless the id is 0). */
    private static View withText(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if ((id == 0 || view.getId() == id) && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    private View find(String idName) {
        Activity activity = current.get();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(idName, "id", "android"); // a dialog's button1
        Dialog dialog = dialogOf(activity);
        View view = dialog != null ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private void open(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("  (chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" offers " + offered.toUri(0) + ")");
            return;
        }
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("(no activity for " + intent + ")");
                waitingForResult = intent;
                return;
            }
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (current != null) backStack.push(current.pause().stop());
            current = Robolectric.buildActivity(type, intent).create();
            // one that finishes in onCreate (e.g. the login screen signing in by itself) is not shown
            if (!current.get().isFinishing()) current.start().postCreate(null).resume().visible();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the looper a while, and follows the activity the app starts, until the screen holds.
     */
    private void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            startServices(RuntimeEnvironment.getApplication());
            View snack = current.get().findViewById(android.support.design.R.id.snackbar_text);
            if (snack instanceof TextView && snack != lastSnack) {
                System.out.println("  [snackbar] " + ((TextView) snack).getText()); // gone before the screen is printed
                lastSnack = snack;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) next = shadowOf(current.get()).getNextStartedActivity();
            if (next != null) {
                print("leaves for " + next);
                open(next);
            } else if (current.get().isFinishing() && !backStack.isEmpty()) {
                back();
            }
        }
        ShadowLooper.idleMainLooper();
        print(null);
    }

    /**
     * The system's part in starting a service: each started service (the bound one, or one made at
     * its first start) runs its start command.
     */
    public static void startServices(Application app) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> service = services.get(type);
            if (service == null) services.put(type, service = Robolectric.buildService(type, intent).create());
            System.out.println("== starts " + intent);
            service.withIntent(intent).startCommand(0, ++startIds);
        }
    }

    /**
     * The device's media player, whose part Robolectric leaves to its user: it plays every stream
     * it is given, as a song of three minutes.
     */
    public static void playStreams() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
    }

    /** A finished activity gives way to the one under it, which restarts and resumes. */
    private void back() throws Exception {
        Activity finished = current.get();
        print("finishes with result " + shadowOf(finished).getResultCode());
        current.pause().stop().destroy();
        current = backStack.pop();
        while (current.get().isFinishing() && !backStack.isEmpty()) current = backStack.pop();
        // the result goes to the activity under it, if that one started it for a result
        ShadowActivity.IntentForResult started, forResult = null;
        while ((started = shadowOf(current.get()).getNextStartedActivityForResult()) != null) {
            if (started.requestCode >= 0 && started.intent.filterEquals(finished.getIntent())) forResult = started;
        }
        if (forResult != null) shadowOf(current.get()).receiveResult(forResult.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        current.restart().resume();
    }

    private void print(String note) throws Exception {
        Activity activity = current.get();
        if (note != null) {
            System.out.println("== " + activity.getClass().getName() + " " + note);
            return;
        }
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        dump(root, "  ");
        Dialog dialog = dialogOf(activity);
        if (dialog != null) {
            System.out.println("  [dialog]");
            dump(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        if (!Stream.running().isEmpty()) System.out.println("  [stream] running: " + String.join(", ", Stream.running()));
        if (!Stream.input().equals(streamInput)) {
            streamInput = Stream.input();
            System.out.println("  [stream] input engine was sent: " + streamInput);
        }
        savePng(root);
    }

    private void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            line.append(" hint \"").append(((TextView) view).getHint()).append('"');
        }
        if (view instanceof android.widget.Checkable) line.append(((android.widget.Checkable) view).isChecked() ? " [on]" : " [off]");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }

    private void savePng(View root) {
        try {
            if (root.getWidth() == 0 || root.getHeight() == 0) return;
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/start");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++screens, current.get().getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (saved " + file + ")");
        } catch (Throwable e) {
            System.out.println("  (no PNG: " + e + ")");
        }
    }
}
