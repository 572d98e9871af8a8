package standin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Service;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: Robolectric creates the application from the
 * manifest, this opens the manifest's launcher activity, runs the main looper, follows the
 * activities the app starts, and prints each screen (activity, then every visible view with its id
 * and text), also saved as a PNG under target/start/ where native graphics works.
 * <p>
 * Optional steps, separated by ';', in -Dstart.steps: type:ID=TEXT, click:ID, click:ID=TEXT, back,
 * key:NAME (a key pressed on the screen, e.g. key:BACK), wait:SECONDS. IDs are the app's, else Android's (a dialog's button1); type: fills the first field
 * inside ID; click:ID=TEXT picks the view with that id showing TEXT (a list's item), and a click on a
 * view that takes none goes to the nearest one around it that does, as a tap would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private ActivityController<? extends Activity> current;
    private final java.util.Deque<ActivityController<? extends Activity>> backStack = new java.util.ArrayDeque<>();
    private int screens = 0;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private int startIds = 0;
    private View lastSnack;

    @Test
    public void start() throws Exception {
        StandInServers.start();
        bindServices(RuntimeEnvironment.getApplication());
        installViewer(RuntimeEnvironment.getApplication());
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
        MusicService service = Robolectric.buildService(MusicService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(intent));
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
        } else if (step.startsWith("click:")) {
            String[] parts = step.substring(6).split("=", 2);
            View view = parts.length > 1 ? withText(current.get().getWindow().getDecorView(), find(parts[0]).getId(), parts[1]) : find(parts[0]);
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        } else if (step.startsWith("key:")) {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + step.substring(4));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        } else if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("wait:")) {
            long end = System.currentTimeMillis() + Long.parseLong(step.substring(5)) * 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
        }
    }

    /** The view with that id and text inside root. */
    private static View withText(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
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

    private View find(String idName) {
        Activity activity = current.get();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(idName, "id", "android"); // a dialog's button1
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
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
                return;
            }
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (current != null) backStack.push(current.pause().stop());
            current = Robolectric.buildActivity(type, intent).setup();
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
            startServices();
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

    /** The system's part in starting a service: each started service runs its start command. */
    private void startServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> service = services.get(type);
            if (service == null) services.put(type, service = Robolectric.buildService(type, intent).create());
            System.out.println("== starts " + intent);
            service.withIntent(intent).startCommand(0, ++startIds);
        }
    }

    /** A finished activity gives way to the one under it, which restarts and resumes. */
    private void back() throws Exception {
        print("finishes with result " + shadowOf(current.get()).getResultCode());
        current.pause().stop().destroy();
        current = backStack.pop();
        while (current.get().isFinishing() && !backStack.isEmpty()) current = backStack.pop();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            dump(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        savePng(root);
    }

    private void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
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
