package standin;

import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.utils.RxBus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import io.fabric.sdk.android.Fabric;
import com.sylemex.shadow.common.analytics.Analytics;
import com.sylemex.shadow.common.beyond.service.SessionService;
import com.sylemex.shadow.common.di.BeyondComponentWrapper;
import com.sylemex.shadow.common.vm.service.ShadowVMService;
import com.sylemex.shadow.games.di.GamesComponentWrapper;
import com.sylemex.shadow.home.di.HomeComponentWrapper;
import com.valrotor.core.LimaCore;
import com.valrotor.core.di.CoreComponentWrapper;
import com.valrotor.core.utils.AppForegroundStateManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import standin.core.StandInCore;

/**
 * What ends with the app's process: the core (and its HTTP server) is stopped and every
 * process-wide singleton of the app and of the stand-ins is dropped.
 */
public final class ProcessReset {
    /**
     * Only static methods; never instantiated.
     */
    private ProcessReset() {
    }

    /**
     * Invoked by AppTestRunner before each test; server data is dropped too, as for a new device.
     */
    public static void run() throws Exception {
        run(false);
    }

    /** keepServerData: the stand-in servers' data stays (a new process of the app, not a new device). */
    private static void run(boolean keepServerData) throws Exception {
        // Reads the previous application's component, so it runs first while that instance is
        // still reachable.
        stopVmPolling();
        LimaCore core = (LimaCore) field(LimaCore.class, "singleton").get(null);
        // Only a started core is stopped; a core that was never started is simply dropped below.
        if (core != null && core.isStarted()) {
            core.stop();
        }
        StandInCore standIn = (StandInCore) field(StandInCore.class, "instance").get(null);
        if (standIn != null) {
            Object http = field(StandInCore.class, "http").get(standIn);
            // The server object's type is not named here; its public stop() is found and called by
            // reflection.
            if (http != null) http.getClass().getMethod("stop").invoke(http);
        }
        for (Object[] singleton : new Object[][]{{LimaCore.class, "singleton"}, {StandInCore.class, "instance"},
                {FirebaseApp.class, "defaultApp"}, {FirebaseAuth.class, "instance"}, {LockManager.class, "instance"}, {Fabric.class, "singleton"},
                {android.support.v4.content.LocalBroadcastManager.class, "mInstance"}}) {
            // Nulled statics make the next getInstance-style call build a new object for the new
            // application.
            field((Class<?>) singleton[0], (String) singleton[1]).set(null, null);
        }
        CoreComponentWrapper.INSTANCE.setCoreComponent(null);
        BeyondComponentWrapper.INSTANCE.setCoreComponent(null);
        HomeComponentWrapper.INSTANCE.setCoreComponent(null);
        GamesComponentWrapper.INSTANCE.setCoreComponent(null);
        // Drops the trackers registered by the last application and leaves analytics off until
        // something enables it again.
        Analytics.INSTANCE.getTrackers().clear();
        Analytics.INSTANCE.setEnabled(false);
        // New subjects, so subscribers left from the last application receive nothing further.
        SessionService.Companion.setGetuUserInfoSubject(PublishSubject.create());
        SessionService.Companion.setUpdateAnalyticsStateSubject(PublishSubject.create());
        ((Map<?, ?>) field(RxBus.class, "sSubscriptionsMap").get(null)).clear();
        ((android.util.SparseArray<?>) field(RxBus.class, "sSubjectMap").get(null)).clear();
        // FileProvider's roots, resolved against the last test's data folder
        ((Map<?, ?>) field(android.support.v4.content.FileProvider.class, "sCache").get(null)).clear();
        FirebaseDatabase.reset(keepServerData);
        standin.stream.Stream.reset();
        // Removes scheduler hooks a test may have installed.
        RxJavaPlugins.reset();
    }

    /**
     * The next start of the app: a new process over the same data, as after the user left and
     * came back.
     */
    public static <T extends Application> T restart(T running) throws Exception {
        run(true);
        @SuppressWarnings("unchecked")
        T app = (T) running.getClass().getDeclaredConstructor().newInstance();
        // Attaching the old base context makes the new application see the same files and
        // preferences.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, running.getBaseContext()));
        // Code that reads RuntimeEnvironment.application now gets the new instance; callers must
        // also switch to the returned app.
        RuntimeEnvironment.application = app;
        app.onCreate();
        return app;
    }

    /** The cloud-PC VM services' timers (poll and start retries) are threads that would outlive the process. */
    private static void stopVmPolling() throws Exception {
        DefaultLimaApplication app = DefaultLimaApplication.Companion.getInstance();
        AppForegroundStateManager foreground = app == null || app.getAppComponent() == null ? null
                : app.getAppComponent().getAppForegroundStateManager();
        // With no application or component there are no VM services to stop.
        if (foreground == null) return;
        for (Object listener : (List<?>) field(AppForegroundStateManager.class, "listeners").get(foreground)) {
            // Only ShadowVMService listeners are touched; other foreground listeners stay as they
            // are.
            if (!(listener instanceof ShadowVMService)) continue;
            ShadowVMService vm = (ShadowVMService) listener;
            vm.setActive(false);
            // Marks the service inactive, tells it the app has left the foreground, then cancels
            // its pending info timer task.
            vm.onAppForegroundStateChange(AppForegroundStateManager.AppForegroundState.NOT_IN_FOREGROUND);
            TimerTask retry = (TimerTask) field(ShadowVMService.class, "getInfoTimer").get(vm);
            if (retry != null) retry.cancel();
        }
    }

    /**
     * Looks only at fields declared on the given class, not inherited ones, and throws
     * NoSuchFieldException when the name is absent.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
