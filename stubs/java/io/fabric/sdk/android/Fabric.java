// Stand-in for Fabric (crash-reporting and analytics SDK host, not served): records nothing; it
// keeps the kits it is started with so they can be found again.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) { this.kits = kits; }

    /** Starts Fabric once with the kits; later calls get the running one. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) singleton = new Fabric(Collections.unmodifiableList(Arrays.asList(kits)));
        return singleton;
    }

    public static boolean isInitialized() { return singleton != null; }

    /** The started kit of that class, or null. */
    public static <T extends Kit> T getKit(Class<T> type) {
        Fabric f = singleton;
        if (f != null) for (Kit k : f.kits) if (type.isInstance(k)) return type.cast(k);
        return null;
    }
}
