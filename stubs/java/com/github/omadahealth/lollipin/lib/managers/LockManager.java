// Stand-in for LolliPin (PIN lock library, not served): the one app lock, switched on with the
// app's PIN screen (an AppLockActivity subclass) and off again.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;

public class LockManager {
    private static LockManager instance;

    private final AppLock appLock = new AppLock();

    private LockManager() {}

    public static synchronized LockManager getInstance() {
        if (instance == null) instance = new LockManager();
        return instance;
    }

    /** Locks the app with that PIN screen from now on (once a PIN is set). */
    public void enableAppLock(Context context, Class<? extends AppLockActivity> activityClass) {
        appLock.attach(context);
        appLock.enable(activityClass);
    }

    /** Stops locking; the PIN and settings stay. */
    public void disableAppLock() { appLock.disable(); }

    public boolean isAppLockEnabled() { return appLock.isEnabled() && appLock.isPasscodeSet(); }

    public AppLock getAppLock() { return appLock; }
}
