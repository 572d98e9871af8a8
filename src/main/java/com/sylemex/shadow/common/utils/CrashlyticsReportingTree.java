/*
 * Planted in Timber, it mirrors WARN, ERROR and ASSERT messages into the Crashlytics log, and a
 * throwable passed along is reported on its own as well.
 */
package com.sylemex.shadow.common.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Hands warnings and errors logged through Timber to Crashlytics.
 */
public class CrashlyticsReportingTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Priorities rise from VERBOSE to ASSERT, so anything below WARN returns here without
        // reaching Crashlytics.
        if (priority < Log.WARN) {
            return;
        }
        Crashlytics.log(priority, tag, message);
        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
