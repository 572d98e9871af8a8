// Stand-in for LolliPin (PIN lock library, not served): an AppCompatActivity that reports its
// resume and pause to the app lock, which shows the PIN screen when the app comes back locked.
package com.github.omadahealth.lollipin.lib;

import android.support.v7.app.AppCompatActivity;

import com.github.omadahealth.lollipin.lib.managers.LockManager;

public class PinCompatActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        LockManager.getInstance().getAppLock().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        LockManager.getInstance().getAppLock().onActivityPaused(this);
        super.onPause();
    }
}
