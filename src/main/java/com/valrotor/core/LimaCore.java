/*
 * Keeps one process-wide core object that starts and stops a background core, tracks device
 * conditions, and relays the core's state and sync events to listeners. with() builds it through
 * Builder, filling any dependency not set with a default, and keeps a weak reference to the
 * application context. start() copies assets, registers internal listeners once, installs
 * forwarders that repost every state or sync event onto the main looper, and then starts the core
 * with storage paths and device details. setForeground, setHold, setPlugged and setNetworkChange
 * update the shared DeviceState and drive suspend and resume, which canStop later combines. with()
 * must run before getInstance(), and before any method that reads the context.
 */
package com.valrotor.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jaredrummler.android.device.DeviceName;
import com.valrotor.core.config.ChaoConfig;
import com.valrotor.core.config.CoreAssetsConfig;
import com.valrotor.core.credentials.CoreStoreCredentials;
import com.valrotor.core.credentials.StoreCredentials;
import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.CoreStatus;
import com.valrotor.core.preferences.CorePreferencesHelper;
import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.rpc.boot.BootDataSource;
import com.valrotor.core.rpc.boot.BootDataSourceRpc;
import com.valrotor.core.rpc.boot.login.LoginResponse;
import com.valrotor.core.rpc.status.StatusDataSourceRpc;
import com.valrotor.core.state.CoreStateManager;
import com.valrotor.core.state.DeviceState;
import com.valrotor.core.state.EcoreState;
import com.valrotor.core.state.ICoreStateManager;
import com.valrotor.core.state.ICoreStateManager.EcoreStateCallback;
import com.valrotor.core.state.ISyncStateManager;
import com.valrotor.core.state.ISyncStateManager.Callback;
import com.valrotor.core.state.NetworkStateUtils;
import com.valrotor.core.state.SyncStateManager;
import com.valrotor.core.utils.AndroidDeviceUtils;
import com.valrotor.core.utils.FileSystemUtils;
import com.valrotor.core.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;

import timber.log.Timber;

@SuppressWarnings({"unused", "WeakerAccess"}) public class LimaCore {

  // Two minutes, 1000 * 60 * 2 = 120,000 ms, the quiet period canStop requires after the last
  // suspension.
  private static final long TIME_TO_WAIT_FOR_STOPPING = 1000 * 60 * 2;

  private static final String TAG = "LimaCore";

  private static final String CORE_WAKE_LOCK_KEY = "core_wake_lock_key";
  // Timeout in milliseconds for hold(), so the partial wake lock expires after 10 seconds even if
  // unhold() is never called.
  private static final int TIMEOUT_WAKE_LOCK = 10000;
  private static LimaCore singleton;
  // Static and replaced on each hold(), so unhold() and stop() release only the most recently
  // created lock.
  private static WakeLock wakeLock;
  private final NetworkUtils networkUtils;

  private final BootDataSource bootDataSource;
  private final boolean debuggable;
  // Listeners for core state changes, filled by addCoreStateCallback and start(); the forwarder
  // installed in start() walks this list on the main looper.
  private final ArrayList<EcoreStateCallback> ecoreStateCallbacks;
  private final ICoreStateManager stateManager;
  private final ISyncStateManager syncStateManager;
  // Listeners for sync events, filled by addSyncCallback and start(); the sync forwarder walks
  // this list on the main looper.
  private final ArrayList<Callback> syncCallbacks;
  private PreferencesHelper preferencesHelper;
  private final StoreCredentials storeCredentials;
  private DeviceState deviceState;
  // Application context set by attach(); methods that call app.get() need with() to have run
  // first.
  private WeakReference<Context> app;
  // Set only through setHold; while true, canStop returns false and setForeground neither suspends
  // nor resumes.
  private boolean dontStop = false;
  // Stays true after stop(), so the internal listeners are added only once however often start()
  // runs.
  private boolean internalCallbacksAdded = false;
  private int logLevel;


  private LimaCore(ICoreStateManager stateManager, ISyncStateManager syncStateManager,
      PreferencesHelper preferencesHelper, StoreCredentials storeCredentials,
      BootDataSource bootDataSource, boolean debuggable, int logLevel, NetworkUtils networkUtils) {
    this.debuggable = debuggable;
    this.logLevel = logLevel;
    this.stateManager = stateManager;
    this.syncStateManager = syncStateManager;
    this.bootDataSource = bootDataSource;
    this.ecoreStateCallbacks = new ArrayList<>();
    this.syncCallbacks = new ArrayList<>();
    this.preferencesHelper = preferencesHelper;
    this.storeCredentials = storeCredentials;
    this.deviceState = new DeviceState();
    this.networkUtils = networkUtils;
  }


  // Throws until a with() call with a non-null context has built the instance.
  public static LimaCore getInstance() {
    if (singleton == null) {
      throw new IllegalStateException("Lima Core was not initialized");
    }
    return singleton;
  }

  // Only the first call with a non-null context builds the core; later calls ignore the given
  // state manager and return the existing instance, and a null context before that returns null.
  public static LimaCore with(Context context, ICoreStateManager stateManager) {
    if (context != null && singleton == null) {
      Builder builder = new Builder(context);
      builder.setCoreStateManager(stateManager);
      setLimaCore(builder.build());
      singleton.attach(context.getApplicationContext());
    }
    return singleton;
  }

  public static LimaCore with(Context context) {
    if (context != null && singleton == null) {
      Builder builder = new Builder(context);
      setLimaCore(builder.build());
      singleton.attach(context.getApplicationContext());
    }
    return singleton;
  }

  // The singleton is assigned before init() and before the caller's attach(), so it is reachable
  // as soon as it exists.
  private static void setLimaCore(LimaCore core) {
    singleton = core;
    core.init();
  }

  private void init() {
  }

  public void addCoreStateCallback(EcoreStateCallback ecoreStateCallback) {
    ecoreStateCallbacks.add(ecoreStateCallback);
  }

  public void addSyncCallback(ISyncStateManager.Callback syncCallback) {
    syncCallbacks.add(syncCallback);
  }

  // When the core is already running, returns a response with status 0 without logging in. A
  // failure to read credentials yields -1, and a failed login returns null. After status 0 or -3,
  // it polls status every 500 ms until the core reports both FCFS and paired, status returns null,
  // or an exception ends the wait. The loop has no iteration limit and sleeps on the calling
  // thread.
  public LoginResponse autoLogin() {
    if (this.stateManager.getEcoreState() == EcoreState.ECORE_STATE_RUNNING) {
      LoginResponse notLogged = new LoginResponse();
      notLogged.setLoginStatusResponse(0);
      return notLogged;
    }

    try {
      // Status is queried once before login; any failure is only logged, and the login still
      // proceeds.
      this.bootDataSource.status();
    } catch (Exception e) {
      Timber.e(e, "Can't get status");
    }

    String email;
    String password;
    try {
      email = this.storeCredentials.getUserEmail();
      password = this.storeCredentials.getDescriptedPassword();
    } catch (Exception e) {
      Timber.i(e, "Can't get credentials or no credentials in the app");
      LoginResponse loginResponse = new LoginResponse();
      loginResponse.setLoginStatusResponse(-1);
      return loginResponse;
    }

    LoginResponse loginResponse = null;
    try {
      loginResponse = bootDataSource.login(email, password);
    } catch (IOException | LimaErrorException e) {
      Timber.e(e);
    }

    if (loginResponse != null && (loginResponse.getLoginStatusResponse() == 0
        || loginResponse.getLoginStatusResponse() == -3)) {
      try {
        CoreStatus coreStatus = this.bootDataSource.status();

        while (coreStatus != null) {
          if (coreStatus.isHasFcfs() && coreStatus.isPaired()) {
            break;
          }
          coreStatus = this.bootDataSource.status();
          Thread.sleep(500);
        }
      } catch (LimaErrorException | InterruptedException e) {
        Timber.e(e, "Can't get core status");
      }
    }

    return loginResponse;
  }

  public boolean canStop() {
    // Both subsystems must be suspended, with the last suspension at least two minutes ago.
    // For example, with now = 1,000,000 ms the suspension must be earlier than 880,000 ms.
    boolean canStopLima =
        stateManager.isFileSystemSuspended() && stateManager.isNetworkSuspended() &&
            stateManager.getLastSuspended() < System.currentTimeMillis()
            - LimaCore.TIME_TO_WAIT_FOR_STOPPING;

    // The device side also has to agree: unplugged and in the background.
    boolean canStopSystem = !deviceState.isPlugged() && !deviceState.isForeground();

    return canStopLima && canStopSystem && !dontStop && !syncStateManager.isSyncing();
  }

  // Uses & rather than &&, so the cache directory is deleted even when deleting the files
  // directory fails; preferences are cleaned either way, and the result is true only if both
  // deletions succeeded.
  public boolean clearCoreDirectories() {
    String filesDir = FileSystemUtils.getRootPath(app.get());
    String cacheDir = app.get().getCacheDir().getAbsolutePath();

    boolean success =
        FileSystemUtils.deleteRecursive(new File(filesDir)) & FileSystemUtils.deleteRecursive(
            new File(cacheDir));

    preferencesHelper.clean();

    return success;
  }

  public int getLogLevel() {
    return this.logLevel;
  }

  public void setLogLevel(int logLevel) {
    this.logLevel = logLevel;
  }

  public ICoreStateManager getStateManager() {
    return stateManager;
  }

  public ISyncStateManager getSyncStateManager() {
    return this.syncStateManager;
  }

  // An empty email or any exception while reading it counts as no account.
  public boolean hasAccount() {
    boolean hasAccount;
    try {
      hasAccount = !storeCredentials.getUserEmail().isEmpty();
    } catch (Exception e) {
      hasAccount = false;
    }

    return hasAccount;
  }

  public boolean isDebuggable() {
    return this.debuggable;
  }

  public boolean isHold() {
    return dontStop;
  }

  // Acquires or releases the wake lock, then adjusts the core: a release while in the background
  // suspends it, and a hold resumes it if the file system is suspended. For example, setHold(true)
  // in the background with the file system suspended takes the 10 s lock and calls resume().
  public void setHold(boolean hold) {
    Log.d("setHold", "(" + hold + ")");
    this.dontStop = hold;
    if (hold) {
      hold();
    } else {
      unhold();
    }

    if (!deviceState.isForeground() && !hold) {
      stateManager.suspend();
    }

    if (hold && stateManager.isFileSystemSuspended()) {
      stateManager.resume();
    }
  }

  // Any state other than COLD counts as initialized.
  public boolean isInit() {
    return stateManager.getEcoreState() != EcoreState.ECORE_STATE_COLD;
  }

  public boolean isRunning() {
    return stateManager.getEcoreState().equals(EcoreState.ECORE_STATE_RUNNING)
        || stateManager.getEcoreState().equals(EcoreState.ECORE_STATE_READY);
  }

  // Gives the same answer as isRunning, comparing with == instead of equals.
  public boolean isStarted() {
    return stateManager.getEcoreState() == EcoreState.ECORE_STATE_RUNNING
        || stateManager.getEcoreState() == EcoreState.ECORE_STATE_READY;
  }

  public void removeCoreStateCallback(EcoreStateCallback ecoreStateCallback) {
    if (ecoreStateCallbacks.contains(ecoreStateCallback)) {
      ecoreStateCallbacks.remove(ecoreStateCallback);
    }
  }

  public void setAccount(String username, String password) {
    storeCredentials.store(username, password);
  }

  // Suspends only when moving to the background while both subsystems are active. It resumes when
  // coming to the foreground with either subsystem suspended, and does neither while a hold is
  // set.
  public void setForeground(boolean foreground) {
    deviceState.setForeground(foreground);

    if (!foreground && !dontStop && !stateManager.isFileSystemSuspended() && !stateManager.isNetworkSuspended()) {
      stateManager.suspend();
    } else if (!dontStop && foreground && (stateManager.isFileSystemSuspended()
        || stateManager.isNetworkSuspended())) {
      stateManager.resume();
    }
  }

  // Only mobile connectivity is checked here; the Wi-Fi flag comes from the caller. The third
  // argument is connected but not over mobile: connected=true with mobile=true gives false.
  public void setNetworkChange(boolean connected, boolean connectedWifi) {
    boolean connectedMobile = networkUtils.checkMobileConnected();
    DeviceState.NetworkStateType networkStateType = NetworkStateUtils.getNetworkStateType(
        connectedMobile, connectedWifi, connected && !connectedMobile,
        preferencesHelper.canUseMobileData());

    deviceState.setNetworkStateType(networkStateType);

    stateManager.setNetworkState(networkStateType);
  }

  public void setPlugged(boolean plugged) {
    deviceState.setPlugged(plugged);
  }

  public void start() {
    if (!isStarted()) {

      // Runs on every start that is not already running; the log line appears only when
      // copyCoreAssets reports true.
      if (CoreAssetsConfig.copyCoreAssets(app.get())) {
        Timber.d("Core assets copied");
      }

      if (!internalCallbacksAdded) {
      internalCallbacksAdded = true;
      this.ecoreStateCallbacks.add(new EcoreStateCallback() {
        @Override
        public void coreStateChanged(EcoreState ecoreState) {
          // When the core reaches READY, the current default network interface is handed to
          // CoreStateManager.
          if (EcoreState.ECORE_STATE_READY == ecoreState) {
            CoreStateManager.setDefaultInterface(networkUtils.getDefaultInterface());
          }
        }
      });

      this.syncCallbacks.add(new Callback() {
        // Sync and recovery starts take a hold so the device neither sleeps nor stops
        // mid-operation; the matching stop events release it.
        @Override public void startRecovery() {
          Timber.d("Start recovery");
          setHold(true);
        }

        @Override public void startSync() {
          Timber.d("Start Sync");
          setHold(true);
        }

        @Override public void stopRecovery() {
          Timber.d("Stop recovery");
          setHold(false);
        }

        @Override public void stopSync(boolean success) {
          Timber.d("Stop Sync");
          setHold(false);

          // Only a successful sync marks the first sync as done.
          if (success) {
            preferencesHelper.setFirstSync(true);
          }
        }

        @Override public void syncProgress(int percentage) {
          Timber.d("Sync Progress " + percentage);
        }
      });
      }

      // Forward core state changes to the registered callbacks on the main thread
      this.stateManager.setEcoreStateCallback(new EcoreStateCallback() {
        @Override public void coreStateChanged(final EcoreState ecoreState) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
              for (EcoreStateCallback ecoreStateCallback : ecoreStateCallbacks) {
                ecoreStateCallback.coreStateChanged(ecoreState);
              }
            }
          });
        }
      });

      // Forward sync events to the registered callbacks on the main thread
      this.syncStateManager.setSyncCallback(new Callback() {
        @Override public void startRecovery() {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
              for (Callback syncCallback : syncCallbacks) {
                syncCallback.startRecovery();
              }
            }
          });
        }

        @Override public void startSync() {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
              for (Callback syncCallback : syncCallbacks) {
                syncCallback.startSync();
              }
            }
          });
        }

        @Override public void stopRecovery() {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
              for (Callback syncCallback : syncCallbacks) {
                syncCallback.stopRecovery();
              }
            }
          });
        }

        @Override public void stopSync(final boolean success) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
              for (Callback syncCallback : syncCallbacks) {
                syncCallback.stopSync(success);
              }
            }
          });
        }

        @Override public void syncProgress(final int percentage) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
              for (Callback syncCallback : syncCallbacks) {
                syncCallback.syncProgress(percentage);
              }
            }
          });
        }
      });

      String filesDir = FileSystemUtils.getRootPath(app.get());
      String cacheDir = app.get().getCacheDir().getAbsolutePath();
      String deviceId = AndroidDeviceUtils.getDevicePseudoId();

      String chaoHttpIP;
      try {
        chaoHttpIP = ChaoConfig.getChaoConsoleIP(app.get());
      } catch (UnknownHostException e) {
        Timber.tag(TAG).d("Can't get Chao http IP");
        // If the console address can't be resolved, this fixed fallback value is passed instead
        // and the start still proceeds.
        chaoHttpIP = "128.0.0:8000";
      }

      // The persisted preference, not the logLevel field, is what reaches the core, passed as a
      // string.
      int logLevel = this.preferencesHelper.getLogLevel();

      // The forwarders are installed before this call, so state changes raised during startup
      // reach the listeners. The root path is passed for both of the first two arguments.
      this.stateManager.startEcore(filesDir, filesDir, cacheDir, DeviceName.getDeviceName(),
          deviceId, String.valueOf(logLevel), chaoHttpIP);
    } else {
      Timber.w("Core is already started");
    }
  }

  // Releases any wake lock, stops the core and clears its state forwarder. The registered listener
  // lists are kept for a later start().
  public void stop() {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }

    stateManager.stopEcore();
    stateManager.clearEcoreStateCallback();
  }

  private void attach(Context app) {
    this.app = new WeakReference<>(app);
  }

  // Creates a new partial wake lock on each call and does nothing if the context is gone. Because
  // it is not reference-counted, a single release frees it, and it ends on its own after
  // TIMEOUT_WAKE_LOCK.
  private void hold() {
    if (app.get() != null) {
      PowerManager powerManager = (PowerManager) app.get().getSystemService(Context.POWER_SERVICE);

      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, CORE_WAKE_LOCK_KEY);
      wakeLock.setReferenceCounted(false);

      wakeLock.acquire(TIMEOUT_WAKE_LOCK);
    }
  }

  private void unhold() {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  // Collects optional dependencies; build() supplies a default for each one still null.
  private static class Builder {
    private final Context context;
    private boolean debuggable = false;
    private ISyncStateManager syncStateManager;
    private BootDataSource bootDataSource;
    private ICoreStateManager coreStateManager;
    private StoreCredentials storeCredentials;
    private PreferencesHelper prefsHelper;
    private int logLevel = Log.INFO;
    private NetworkUtils networkUtils;

    Builder(Context context) {
      if (context == null) {
        throw new IllegalArgumentException("Context must not be null.");
      }
      // Keeps the application context, so the builder and the defaults it creates don't hold an
      // activity.
      this.context = context.getApplicationContext();
    }

    public LimaCore build() {
      if (coreStateManager == null) {
        coreStateManager = new CoreStateManager(new StatusDataSourceRpc(new CoreRequestManager()));
      }

      if (syncStateManager == null) {
        syncStateManager = new SyncStateManager();
      }

      if (bootDataSource == null) {
        bootDataSource = BootDataSourceRpc.Companion.getInstance();
      }

      if (networkUtils == null) {
        networkUtils = new NetworkUtils(context);
      }

      if (prefsHelper == null) {
        prefsHelper = new CorePreferencesHelper(PreferenceManager.getDefaultSharedPreferences(context));
      }

      // Created after prefsHelper, because the default credentials store reads and writes through
      // it.
      if (storeCredentials == null) {
        storeCredentials = new CoreStoreCredentials(prefsHelper);
      }

      return new LimaCore(coreStateManager, syncStateManager, prefsHelper, storeCredentials,
          bootDataSource, debuggable, logLevel, networkUtils);
    }

    public void setBootDataSource(BootDataSource bootDataSource) {
      this.bootDataSource = bootDataSource;
    }

    public void setDebuggable(boolean debuggable) {
      this.debuggable = debuggable;
    }

    public void setLogLevel(int logLevel) {
      this.logLevel = logLevel;
    }

    public Builder withDebuggable(boolean debuggable) {
      this.debuggable = debuggable;
      return this;
    }

    public Builder withLogLevel(int logLevel) {
      this.logLevel = logLevel;
      return this;
    }

    public Builder withNetworkUtils(NetworkUtils networkUtils) {
      this.networkUtils = networkUtils;
      return this;
    }

    Builder setCoreStateManager(ICoreStateManager coreStateManager) {
      this.coreStateManager = coreStateManager;
      return this;
    }

    Builder setSyncStateManager(ISyncStateManager syncStateManager) {
      this.syncStateManager = syncStateManager;
      return this;
    }
  }
}
