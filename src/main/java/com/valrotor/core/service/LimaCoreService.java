/*
 * Runs the core in the background for as long as something starts it. It wires screen, power,
 * network and app foreground events into the LimaCore instance, and runs a periodic status check
 * that refreshes the movie and music index databases, keeps the /.lima node pinned, and refreshes
 * the device list. The first onStartCommand starts the core, registers the receivers and starts
 * the timer; later calls only log. onDestroy undoes all of this in reverse, and the status check
 * can end the service itself once the core reports it can stop.
 */
package com.valrotor.core.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.valrotor.core.LimaCore;
import com.valrotor.core.di.CoreComponentWrapper;
import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.meta.MetaDatabaseHelper;
import com.valrotor.core.model.LINode;
import com.valrotor.core.receiver.BatteryStatusReceiver;
import com.valrotor.core.receiver.NetworkReceiver;
import com.valrotor.core.receiver.ScreenReceiver;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;
import com.valrotor.core.state.EcoreState;
import com.valrotor.core.state.IDevicesManager;
import com.valrotor.core.utils.AppForegroundStateManager;
import com.valrotor.core.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class LimaCoreService extends Service implements NetworkReceiver.NetworkChangeInterface,
        ScreenReceiver.ScreenChange, BatteryStatusReceiver.BatteryChange, AppForegroundStateManager.OnAppForegroundStateChangeListener {

    BatteryStatusReceiver batteryStatusReceiver;
    @Inject
    AppForegroundStateManager appForegroundStateManager;
    @Inject
    CoreNodeDataSource coreNodeDataSource;
    @Inject
    IDevicesManager devicesManager;
    @Inject
    MetaDatabaseHelper helper;
    @Inject
    LimaCore limaCore;
    NetworkReceiver networkReceiver;
    @Inject
    NetworkUtils networkUtils;
    ScreenReceiver screenReceiver;
    /**
     * Guards onStartCommand so that a second start does not restart the core or register the
     * receivers twice; onDestroy clears it.
     */
    boolean started = false;

    public void onCreate() {
        super.onCreate();
        // Injection must finish here, before onStartCommand or any receiver callback reads the
        // injected fields.
        CoreComponentWrapper.INSTANCE.getComponent(this).inject(this);
    }

    public void onDestroy() {
        Timber.v("Destroying Lima Core Service");
        // The timer is disposed first so that no status check can run against a core that is being
        // stopped.
        stopRepeatingTask();
        this.started = false;
        if (this.limaCore.isRunning()) {
            this.limaCore.stop();
        }
        if (this.networkReceiver != null) {
            // Each receiver is unregistered only if it was registered, and its field is nulled so
            // that a later register call would build a new one.
            unregisterReceiver(this.networkReceiver);
            this.networkReceiver = null;
        }
        if (this.screenReceiver != null) {
            unregisterReceiver(this.screenReceiver);
            this.screenReceiver = null;
        }
        if (this.batteryStatusReceiver != null) {
            unregisterReceiver(this.batteryStatusReceiver);
            this.batteryStatusReceiver = null;
        }
        this.appForegroundStateManager.removeListener(this);
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        // Binding is rejected, so the service can only be driven by startService-style intents.
        throw new UnsupportedOperationException("Can't bind Core Service");
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!this.started) {
            Timber.v("Start Core Service");
            this.limaCore.start();
            this.limaCore.setForeground(this.appForegroundStateManager.isAppInForeground());
            registerNetworkReceiver();
            registerScreenReceiver();
            registerBatteryStatusReceiver();
            this.appForegroundStateManager.addListener(this);
            startRepeatingTask();
        } else {
            Timber.v("Core already started");
        }
        // Set in both branches; it stays true until onDestroy.
        this.started = true;
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until it is started again.
        return START_NOT_STICKY;
    }

    public void screenOff() {
        this.limaCore.setForeground(false);
    }

    /**
     * Turning the screen on alone does not restore foreground; that waits for USER_PRESENT in
     * userPresent.
     */
    public void screenOn() {
    }

    public void userPresent() {
        this.limaCore.setForeground(true);
    }

    public void connected() {
        this.limaCore.setPlugged(true);
    }

    public void disconnected() {
        this.limaCore.setPlugged(false);
    }

    public void notifyNetworkChange() {
        boolean isWifiConnected = this.networkUtils.checkWifiConnected();
        // Both flags are read fresh on every broadcast and passed together, so the core always
        // gets general connectivity and Wi-Fi state as a pair.
        this.limaCore.setNetworkChange(this.networkUtils.isConnected(), isWifiConnected);
    }

    public void onAppForegroundStateChange(AppForegroundStateManager.AppForegroundState state) {
        // Any state other than IN_FOREGROUND is treated as background.
        if (AppForegroundStateManager.AppForegroundState.IN_FOREGROUND == state) {
            Timber.d("App go foreground");
            this.limaCore.setForeground(true);
            return;
        }
        Timber.d("App go background");
        this.limaCore.setForeground(false);
    }

    private void registerBatteryStatusReceiver() {
        // The null check makes registration happen at most once per service lifetime.
        if (this.batteryStatusReceiver == null) {
            // The filter matches both power connected and power disconnected, which the receiver
            // routes to connected() and disconnected().
            IntentFilter filter = new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED");
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            this.batteryStatusReceiver = new BatteryStatusReceiver(this);
            registerReceiver(this.batteryStatusReceiver, filter);
        }
    }

    private void registerNetworkReceiver() {
        if (this.networkReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.networkReceiver = new NetworkReceiver(this);
            registerReceiver(this.networkReceiver, filter);
        }
    }

    private void registerScreenReceiver() {
        if (this.screenReceiver == null) {
            // SCREEN_OFF, SCREEN_ON and USER_PRESENT are routed to screenOff(), screenOn() and
            // userPresent().
            IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.USER_PRESENT");
            this.screenReceiver = new ScreenReceiver(this);
            registerReceiver(this.screenReceiver, filter);
        }
    }

    private void stopLimaCoreService() {
        // Called from checkStatus when the core reports it can stop; onDestroy then runs the
        // teardown.
        stopSelf();
    }
    private static final int interval = 1000 * 60;

    /**
     * True while a status check runs; ticks that arrive during a check are dropped instead of
     * queued.
     */
    boolean inProgress = false;

    CompositeDisposable disposable = new CompositeDisposable();

    void startRepeatingTask() {
        // Clearing first ensures that only one timer subscription is ever active, even if this is
        // called again.
        disposable.clear();

        // Runs the status check every minute, skipping ticks while a check is still running
        disposable.add(Observable.interval(0, 1, TimeUnit.MINUTES)
                .filter(k -> !inProgress)
                .doOnNext(l -> inProgress = true)
                .map(l -> checkStatus())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(b -> {
                    Timber.v("Status Checker done");
                    // The flag must be reset on both success and error, or every later tick would
                    // be filtered out.
                    inProgress = false;
                }, e -> {
                    inProgress = false;
                    Timber.e(e);
                }));
    }

    void stopRepeatingTask() {
        disposable.clear();
    }

    private boolean checkStatus() {
        EcoreState coreState = limaCore.getStateManager().getEcoreState();
        boolean fsSuspended = limaCore.getStateManager().isFileSystemSuspended();

        boolean networkSuspended = limaCore.getStateManager().isNetworkSuspended();

        // The maintenance work runs only while the core is RUNNING and neither the file system nor
        // the network is suspended; the canStop check below runs on every tick regardless.
        if (coreState == EcoreState.ECORE_STATE_RUNNING && !fsSuspended && !networkSuspended) {
            Timber.i("[LimaCoreService] Start status check");
            try {
                // Each index database is checked and fetched in its own try, so a failure on
                // movies does not skip music.
                if (helper.needUpdate("/.lima/meta1/indexes/movies.db.gz", "movies.db")) {
                    Timber.i("[LimaCoreService] Start updating MOVIE database");
                    helper.getDatabase("/.lima/meta1/indexes/movies.db.gz", "movies.db");
                }
            } catch (IOException e) {
                Timber.e(e);
            } catch (LimaErrorException e) {
                // A LimaErrorException with code -2 is silently ignored; any other code is logged.
                if (e.getCode() != -2) {
                    Timber.e(e);
                }
            }
            try {
                if (helper.needUpdate("/.lima/meta1/indexes/musics.db.gz", "musics.db")) {
                    Timber.i("[LimaCoreService] Start updating MUSIC database");
                    helper.getDatabase("/.lima/meta1/indexes/musics.db.gz", "musics.db");
                }
            } catch (IOException e) {
                Timber.e(e);
            } catch (LimaErrorException e) {
                if (e.getCode() != -2) {
                    Timber.e(e);
                }
            }
            try {
                Timber.i("[LimaCoreService] Start pinning /.lima directory");
                LINode lima = coreNodeDataSource.getNode("/.lima");
                // The node is marked kept-offline before pin is called, so the pinned copy carries
                // that flag.
                lima.setKeptOffline(true);
                coreNodeDataSource.pin(lima);
            } catch (LimaErrorException | IOException e) {
                Timber.e(e, "[LimaCoreService] Error while pinning /.lima directory");
            }

            Timber.i("[LimaCoreService] Start refreshing devices list");
            devicesManager.refreshDeviceList();
            Timber.i("[LimaCoreService] Done status check");
        }
        try {
            // Any exception from canStop is logged and swallowed, so one failed check does not end
            // the timer subscription.
            if (this.limaCore.canStop()) {
                stopLimaCoreService();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // Always true; the subscriber uses the value only as a completion signal.
        return true;
    }
}
