// Stand-in for Answers (analytics, not served): records nothing; a kit for Fabric.with.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers UNSTARTED = new Answers();

    /** The kit Fabric was started with, else one that is not started (both record nothing). */
    public static Answers getInstance() {
        Answers started = Fabric.getKit(Answers.class);
        return started != null ? started : UNSTARTED;
    }

    public void logCustom(CustomEvent event) {}
}
