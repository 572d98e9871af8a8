// Stand-in for LolliPin (PIN lock library, not served): the app lock. It keeps the PIN (SHA-256 in
// the SharedPreferences file "lollipin_standin") and decides when the app is locked: at the first
// PinCompatActivity resume of a run, and when the app comes back after `timeout` ms away (in the
// background only, if onlyBackgroundTimeout; else since the last PinCompatActivity pause). Then
// it starts the PIN screen with EXTRA_TYPE = UNLOCK_PIN.
package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppLock {
    public static final String EXTRA_TYPE = "type";
    public static final int ENABLE_PINLOCK = 0;
    public static final int DISABLE_PINLOCK = 1;
    public static final int UNLOCK_PIN = 4;

    private static final String KEY_PASSCODE = "passcode";

    private SharedPreferences prefs;
    private volatile Class<? extends AppLockActivity> activityClass;
    private volatile boolean enabled, onlyBackgroundTimeout, shouldShowForgot = true;
    private volatile long timeout = 10_000;
    private volatile int logoId;
    /** Times on SystemClock.elapsedRealtime; 0: not yet. */
    private long unlockedAt, lastActive, backgroundSince;
    private int started;

    AppLock() {}

    /** Takes the app's preferences and starts watching whether the app is in the background. */
    synchronized void attach(Context context) {
        if (prefs != null || context == null) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences("lollipin_standin", Context.MODE_PRIVATE);
        if (app instanceof Application) ((Application) app).registerActivityLifecycleCallbacks(new Watcher());
        if (context instanceof Activity) started = 1; // it is on screen already
    }

    void enable(Class<? extends AppLockActivity> activityClass) {
        this.activityClass = activityClass;
        enabled = true;
    }

    void disable() { enabled = false; }

    boolean isEnabled() { return enabled; }

    public long getTimeout() { return timeout; }

    public void setTimeout(long timeout) { this.timeout = timeout; }

    public void setOnlyBackgroundTimeout(boolean onlyBackgroundTimeout) { this.onlyBackgroundTimeout = onlyBackgroundTimeout; }

    public void setShouldShowForgot(boolean shouldShowForgot) { this.shouldShowForgot = shouldShowForgot; }

    public boolean shouldShowForgot() { return shouldShowForgot; }

    public int getLogoId() { return logoId; }

    public void setLogoId(int logoId) { this.logoId = logoId; }

    /** Stops locking and forgets the PIN. */
    public synchronized void disableAndRemoveConfiguration() {
        enabled = false;
        if (prefs != null) prefs.edit().clear().apply();
    }

    /** Stores the PIN (null removes it); setting one counts as an unlock. */
    public synchronized boolean setPasscode(String passcode) {
        if (prefs == null) return false;
        if (passcode == null) prefs.edit().remove(KEY_PASSCODE).apply();
        else prefs.edit().putString(KEY_PASSCODE, hash(passcode)).apply();
        unlocked();
        return true;
    }

    public synchronized boolean checkPasscode(String passcode) {
        return prefs != null && passcode != null && hash(passcode).equals(prefs.getString(KEY_PASSCODE, null));
    }

    public synchronized boolean isPasscodeSet() { return prefs != null && prefs.contains(KEY_PASSCODE); }

    synchronized void unlocked() {
        unlockedAt = lastActive = SystemClock.elapsedRealtime();
        backgroundSince = 0;
    }

    /** From PinCompatActivity: shows the PIN screen if the app is locked. */
    public void onActivityResumed(Activity activity) {
        attach(activity);
        Class<? extends AppLockActivity> screen = activityClass;
        if (!enabled || screen == null || activity instanceof AppLockActivity || !isPasscodeSet() || !locked()) return;
        activity.startActivity(new Intent(activity, screen).putExtra(EXTRA_TYPE, UNLOCK_PIN));
    }

    public synchronized void onActivityPaused(Activity activity) {
        if (!(activity instanceof AppLockActivity) && unlockedAt != 0) lastActive = SystemClock.elapsedRealtime();
    }

    private synchronized boolean locked() {
        long now = SystemClock.elapsedRealtime();
        if (unlockedAt == 0) return true;
        long since = onlyBackgroundTimeout ? backgroundSince : lastActive;
        boolean locked = since != 0 && now - since >= timeout;
        if (!locked) backgroundSince = 0;
        return locked;
    }

    private static String hash(String passcode) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(("lollipin:" + passcode).getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Counts the app's started activities: none means the app is in the background. */
    private final class Watcher implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityStarted(Activity a) { synchronized (AppLock.this) { started++; } }

        @Override public void onActivityStopped(Activity a) {
            synchronized (AppLock.this) {
                if (--started <= 0) {
                    started = 0;
                    if (unlockedAt != 0 && !a.isChangingConfigurations()) backgroundSince = SystemClock.elapsedRealtime();
                }
            }
        }

        @Override public void onActivityCreated(Activity a, Bundle b) {}

        @Override public void onActivityResumed(Activity a) {}

        @Override public void onActivityPaused(Activity a) {}

        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}

        @Override public void onActivityDestroyed(Activity a) {}
    }
}
