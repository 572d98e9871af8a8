// Stand-in for Fabric (crash-reporting and analytics SDK host, not served): what Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
