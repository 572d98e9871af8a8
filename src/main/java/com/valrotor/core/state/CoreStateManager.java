/*
 * Holds the native core's lifecycle state and its file-system and network suspend flags, and
 * issues the native start, stop, suspend and resume calls. setCoreState receives the state as an
 * ordinal and forwards each change to an optional callback. suspend and resume each run their
 * native call on a new thread, and the isSuspending and isResuming flags keep at most one of those
 * threads active. An opposite request that arrives meanwhile is recorded in wantResume or
 * wantSuspend, and the running thread replays it inside a synchronized block when it finishes.
 * While a stop is in progress, both requests are ignored until the state returns to COLD.
 */
package com.valrotor.core.state;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.rpc.status.StatusDataSource;

import timber.log.Timber;

public class CoreStateManager implements ICoreStateManager {

    static {
        // The native library must be loaded before any native method below is called; loading
        // happens once, when the class is initialized.
        System.loadLibrary("core");
    }

    /**
     * Mode strings passed to the native suspend and resume calls; "all" covers both the file
     * system and the network.
     */
    private static final String RESUME_SUSPEND_PARAM_ALL = "all";
    private static final String RESUME_SUSPEND_PARAM_FILESYSTEM = "fcfs";
    private static final String RESUME_SUSPEND_PARAM_NETWORK = "zvpn";

    private EcoreStateCallback ecoreStateCallback;
    private EcoreState ecoreState = EcoreState.ECORE_STATE_COLD;
    private boolean fileSystemSuspended = false;
    private boolean initializing = false;
    /**
     * Becomes false while a full or file-system suspend is in progress; the suspend thread refuses
     * to start another suspend until it is true again.
     */
    private boolean isFinishSuspending = true;

    private boolean isResuming = false;
    private boolean isStopping = false;
    private boolean isSuspending = false;
    /**
     * Wall-clock milliseconds of the most recent native suspend call; zero if none has happened.
     */
    private long lastSuspended = 0;
    private boolean networkSuspended = false;
    private StatusDataSource statusDataSource;
    private boolean wantResume = false;
    private boolean wantSuspend = false;

    public CoreStateManager(StatusDataSource statusDataSource) {
        this.statusDataSource = statusDataSource;
        this.ecoreStateCallback = null;
    }

    public CoreStateManager( StatusDataSource statusDataSource, EcoreStateCallback ecoreStateCallback) {
        this.statusDataSource = statusDataSource;
        this.ecoreStateCallback = ecoreStateCallback;
    }

    public void clearEcoreStateCallback() {
        this.ecoreStateCallback = null;
    }

    public EcoreState getEcoreState() {
        return this.ecoreState;
    }

    public long getLastSuspended() {
        return this.lastSuspended;
    }

    public boolean isFileSystemSuspended() {
        return this.fileSystemSuspended;
    }

    public boolean isNetworkSuspended() {
        return this.networkSuspended;
    }

    public synchronized void resume() {
        if (this.isStopping) {
            Timber.w("Can't resume core is already stopping");
        } else if (this.fileSystemSuspended || this.networkSuspended) {
            Timber.v("Resume");
            if (this.isSuspending) {
                // A suspend thread is running, so the resume is deferred; that thread calls
                // resume() when it finishes.
                this.wantResume = true;
            } else if (!this.isResuming) {
                this.isResuming = true;
                new Thread(new Runnable() {
                    public void run() {
                        CoreStateManager.this.wantResume = false;
                        // The native resume is issued only in READY or RUNNING; in any other state
                        // the flags are left unchanged.
                        if (EcoreState.ECORE_STATE_READY == CoreStateManager.this.ecoreState
                                || CoreStateManager.this.ecoreState == EcoreState.ECORE_STATE_RUNNING) {
                            CoreStateManager.this.isResuming = true;
                            // The mode matches the suspended parts. For example, file system
                            // suspended and network not gives the file-system mode.
                            if (CoreStateManager.this.fileSystemSuspended && CoreStateManager.this.networkSuspended) {
                                CoreStateManager.ecoreResume(CoreStateManager.RESUME_SUSPEND_PARAM_ALL);
                            } else if (CoreStateManager.this.fileSystemSuspended) {
                                CoreStateManager.ecoreResume(CoreStateManager.RESUME_SUSPEND_PARAM_FILESYSTEM);
                            } else if (CoreStateManager.this.networkSuspended) {
                                CoreStateManager.ecoreResume(CoreStateManager.RESUME_SUSPEND_PARAM_NETWORK);
                            }
                            CoreStateManager.this.isFinishSuspending = true;
                            CoreStateManager.this.fileSystemSuspended = false;
                            CoreStateManager.this.networkSuspended = false;
                        }
                        // Clearing isResuming and checking wantSuspend under the lock pairs with
                        // offlineMode, which sets wantSuspend under the same lock while isResuming
                        // is true.
                        synchronized (CoreStateManager.this) {
                            CoreStateManager.this.isResuming = false;
                            if (CoreStateManager.this.wantSuspend) {
                                CoreStateManager.this.suspend();
                            }
                        }
                    }
                }, "resume thread").start();
            } else if (this.wantSuspend) {
                // A resume is already running and a suspend is queued, so this newer resume
                // cancels the queued suspend.
                this.wantSuspend = false;
            }
        }
    }

    public void resumeNetwork() {
        resume();
    }

    public void setCoreState(int state) {
        // The int is used as an index into values(), so an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        this.ecoreState = EcoreState.values()[state];
        // True only for INIT, STARTING and READY (ordinals 1 to 3). For example, 2 gives STARTING
        // and initializing true, while 4 (RUNNING) gives false.
        boolean isInitializing = state <= EcoreState.ECORE_STATE_READY.ordinal() && this.ecoreState != EcoreState.ECORE_STATE_COLD;
        this.initializing = isInitializing;
        if (EcoreState.ECORE_STATE_COLD == this.ecoreState) {
            // Reaching COLD ends a stop, which allows suspend and resume again.
            this.isStopping = false;
        }
        if (this.ecoreStateCallback != null) {
            this.ecoreStateCallback.coreStateChanged(this.ecoreState);
        }
    }

    public void setEcoreStateCallback(EcoreStateCallback ecoreStateCallback) {
        this.ecoreStateCallback = ecoreStateCallback;
    }

    public void setNetworkState(DeviceState.NetworkStateType networkStateType) {
        // A failure to report the state is logged only; the suspend or resume below still runs.
        try {
            this.statusDataSource.setNetworkState(networkStateType);
        } catch (LimaErrorException e) {
            Timber.e(e);
        }
        if (DeviceState.NetworkStateType.NETWORK_STATE_OFFLINE == networkStateType) {
            suspendNetwork();
        } else {
            // ONLINE and MOBILE both resume, and resume() clears any suspended part, not just the
            // network.
            resumeNetwork();
        }
    }

    public void startEcore(String storeDir, String cacheDir, String kvsDir, String spaceKey, String deviceAgent, String deviceConfig, String oauthRedirectUrl) {
        // Calls made while the core is already initializing are ignored; firstUse is true only
        // when starting from COLD.
        if (!this.initializing) {
            boolean firstUse = this.ecoreState == EcoreState.ECORE_STATE_COLD;
            this.initializing = true;
            // The native signature takes oauthRedirectUrl before deviceConfig, so these two go in
            // a different order than this method receives them.
            ecoreStart(storeDir, cacheDir, kvsDir, spaceKey, deviceAgent, oauthRedirectUrl, deviceConfig, firstUse);
        }
    }

    public void stopEcore() {
        this.isStopping = true;
        // The flags are cleared before the native stop, so that the core is no longer seen as
        // suspended once stopping begins.
        this.fileSystemSuspended = false;
        this.networkSuspended = false;
        ecoreStop();
    }

    public void suspend() {
        offlineMode(RESUME_SUSPEND_PARAM_ALL);
    }

    public void suspendNetwork() {
        offlineMode(RESUME_SUSPEND_PARAM_NETWORK);
    }

    public synchronized void offlineMode(String suspendMode) {
        if (this.isStopping) {
            Timber.w("Can't resume, core is already stopping");
            return;
        }
        Timber.v("offlineMode");
        // A suspend during a running resume is queued through wantSuspend and replayed by the
        // resume thread.
        if (!this.isResuming) {
            if (!this.isSuspending) {
                final String mode = suspendMode;
                this.isSuspending = true;
                new Thread(new Runnable() {
                    public void run() {
                        // The suspend proceeds only in READY or RUNNING, with nothing suspended
                        // yet and no earlier suspend unfinished, so a network suspend after a
                        // file-system suspend does nothing.
                        if ((EcoreState.ECORE_STATE_READY == CoreStateManager.this.ecoreState
                                || CoreStateManager.this.ecoreState == EcoreState.ECORE_STATE_RUNNING)
                                && !CoreStateManager.this.fileSystemSuspended
                                && !CoreStateManager.this.networkSuspended
                                && CoreStateManager.this.isFinishSuspending) {
                            String modeName = mode;
                            int modeIndex = -1;
                            // Each hash case checks again with equals; an unrecognised mode leaves
                            // modeIndex at -1, sets no flag, and still reaches the native call.
                            switch (modeName.hashCode()) {
                                case 96673:
                                    if (modeName.equals(CoreStateManager.RESUME_SUSPEND_PARAM_ALL)) {
                                        modeIndex = 0;
                                        break;
                                    }
                                    break;
                                case 3137098:
                                    if (modeName.equals(CoreStateManager.RESUME_SUSPEND_PARAM_FILESYSTEM)) {
                                        modeIndex = 2;
                                        break;
                                    }
                                    break;
                                case 3751482:
                                    if (modeName.equals(CoreStateManager.RESUME_SUSPEND_PARAM_NETWORK)) {
                                        modeIndex = 1;
                                        break;
                                    }
                                    break;
                            }
                            switch (modeIndex) {
                                case 0:
                                    // The flags are set before the native call, so readers see the
                                    // suspended state while the call runs.
                                    CoreStateManager.this.fileSystemSuspended = true;
                                    CoreStateManager.this.networkSuspended = true;
                                    CoreStateManager.this.isFinishSuspending = false;
                                    break;
                                case 1:
                                    CoreStateManager.this.networkSuspended = true;
                                    break;
                                case 2:
                                    CoreStateManager.this.fileSystemSuspended = true;
                                    CoreStateManager.this.isFinishSuspending = false;
                                    break;
                            }
                            CoreStateManager.this.wantSuspend = false;
                            CoreStateManager.this.isSuspending = true;
                            CoreStateManager.this.lastSuspended = System.currentTimeMillis();
                            CoreStateManager.ecoreSuspend(mode);
                            CoreStateManager.this.isFinishSuspending = true;
                        }
                        // Clearing isSuspending and replaying a deferred resume happen under the
                        // lock, matching resume(), which sets wantResume there.
                        synchronized (CoreStateManager.this) {
                            CoreStateManager.this.isSuspending = false;
                            if (CoreStateManager.this.wantResume) {
                                CoreStateManager.this.resume();
                            }
                        }
                    }
                }, "suspend thread").start();
            } else if (this.wantResume) {
                // A suspend is already running and a resume is queued, so this newer suspend
                // cancels the queued resume.
                this.wantResume = false;
            }
        } else {
            this.wantSuspend = true;
        }
    }

    /**
     * The int results of these native calls are not read by any caller shown here.
     */
    public static native int ecoreResume(String mode);

    public static native int ecoreStart(String storeDir, String cacheDir, String kvsDir, String spaceKey, String deviceAgent, String oauthRedirectUrl, String deviceConfig, boolean firstUse);

    public static native int ecoreStop();

    public static native int ecoreSuspend(String mode);

    public static native int getCurrentEcoreState();

    public static native void setDefaultInterface(String interfaceName);
}
