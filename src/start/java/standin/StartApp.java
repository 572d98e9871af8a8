package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowMediaPlayer;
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
 * Optional steps, separated by ';', in -Dstart.steps: type:ID=TEXT, click:ID, click:ID=TEXT (the
 * visible view with that id, or any for an empty ID, showing that text, or the clickable row or
 * tab holding it), back, wait:SECONDS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private ActivityController<? extends Activity> current;
    private int screens = 0;
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startIds = 0;

    @Test
    public void start() throws Exception {
        StandInServers.start();
        bindServices(RuntimeEnvironment.getApplication());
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
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class, intent).create();
        services.clear();
        services.put(MusicService.class, music);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), music.get().onBind(intent));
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

    private void run(String step) throws Exception {
        Activity activity = current.get();
        if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((EditText) find(parts[0])).setText(parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("click:") && step.contains("=")) {
            String[] parts = step.substring(6).split("=", 2);
            View view = showing(activity.getWindow().getDecorView(), id(parts[0]), parts[1]);
            while (!view.isClickable()) view = (View) view.getParent();
            view.performClick();
        } else if (step.startsWith("click:")) {
            find(step.substring(6)).performClick();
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

    private int id(String idName) {
        Activity activity = current.get();
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    /** The visible view with this id (any, for an empty id) that shows this text. */
    private static View showing(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if ((id == 0 || view.getId() == id) && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = showing(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    private View find(String idName) {
        Activity activity = current.get();
        int id = id(idName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private void open(Intent intent) {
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
            if (current != null) current.pause().stop();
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
            startServices(RuntimeEnvironment.getApplication());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) next = shadowOf(current.get()).getNextStartedActivity();
            if (next != null) {
                print("leaves for " + next);
                open(next);
            }
        }
        ShadowLooper.idleMainLooper();
        print(null);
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
