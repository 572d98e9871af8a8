// Stand-in for Crashlytics NDK (native crash reporting, not served): records nothing; a kit for Fabric.with.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
