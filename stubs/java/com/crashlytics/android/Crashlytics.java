// Stand-in for Crashlytics (crash reporting, not served): records nothing; a kit for Fabric.with.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void log(int priority, String tag, String msg) { }

    public static void logException(Throwable throwable) { }

    public static class Builder {
        public Builder core(CrashlyticsCore core) { return this; }

        public Crashlytics build() { return new Crashlytics(); }
    }
}
