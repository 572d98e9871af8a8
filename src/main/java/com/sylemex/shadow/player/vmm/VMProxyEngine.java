/*
 * Wraps a native VM proxy. The constructor creates a native channel to host and port, then an
 * engine built on that channel, and keeps both as long handles. start and stop act on the engine
 * handle. hello, getVersion, reboot and rebootDelayed send requests over the channel handle and
 * pass this object as the callback. The native side answers through the onVMProxy* methods, each
 * of which republishes the result as a local broadcast with one action and one extra. close
 * destroys both handles in a single native call.
 */
package com.sylemex.shadow.player.vmm;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.content.LocalBroadcastManager;

import com.sylemex.shadow.common.utils.dog.Dog;

import java.io.Closeable;
import java.io.IOException;

/**
 * Proxy manager for native vm proxy engine
 */
public class VMProxyEngine implements Closeable, VMProxyHello, VMProxyReboot, VMProxyVersion, VMProxyRebootDelayed {
    public static final int SHUTDOWN_REASON_NO_REASON = 1;
    public static final int SHUTDOWN_REASON_IO_ERROR = 2;

    /**
     * Intent actions and extra keys under which VM connection state is published to local
     * receivers.
     */
    public static final String ACTION_VMM_CONNECTED = "com.sylemex.shadow.player.vmm.action.VMM_CONNECTED";
    public static final String ACTION_VMM_DISCONNECTED = "com.sylemex.shadow.player.vmm.action.VMM_DISCONNECTED";
    public static final String ACTION_VMM_STATE_CHANGED = "com.sylemex.shadow.player.vmm.action.ACTION_VMM_STATE_CHANGED";
    public static final String ACTION_VMM_GET_OUT = "com.sylemex.shadow.player.vmm.action.ACTION_VMM_GET_OUT";

    public static final String EXTRA_KEY_VMM_STATUS = "com.sylemex.shadow.player.vmm.extra.VMM_STATUS";
    public static final String EXTRA_KEY_VMM_AUTH_ERROR = "com.sylemex.shadow.player.vmm.extra.VMM_AUTH_ERROR";

    public static final String EXTRA_KEY_DISCONNECTION_REASON = "com.sylemex.shadow.player.vmm.extra.DISCONNECTION_REASON";

    public static final String ACTION_VMM_AUTH_ERROR = "com.sylemex.shadow.player.vmm.action.VMM_AUTH_ERROR";

    /**
     * Each request callback below broadcasts its action with the paired extra; receivers read
     * EXTRA_HELLO and EXTRA_REBOOT_SUCCESS as booleans, EXTRA_VERSION_STRING as a String and
     * EXTRA_REBOOT_DELAYED as an int.
     */
    public static final String ACTION_HELLO = "com.sylemex.shadow.mvProxy.ACTION_HELLO";
    public static final String EXTRA_HELLO = "hello";

    public static final String ACTION_REBOOT = "com.sylemex.shadow.mvProxy.ACTION_REBOOT";
    public static final String EXTRA_REBOOT_SUCCESS = "reboot_success";


    public static final String ACTION_REBOOT_DELAYED = "com.sylemex.shadow.mvProxy.ACTION_REBOOT_DELAYED";
    public static final String EXTRA_REBOOT_DELAYED = "extra_reboot_delayed";

    public static final String ACTION_VERSION = "com.sylemex.shadow.mvProxy.ACTION_VERSION";
    public static final String EXTRA_VERSION_STRING = "version_string";

    /**
     * Native handles from the create calls. The channel must exist first because the engine is
     * created from it, and Destroy frees both.
     */
    private long mVMProxyEnginePtr, mVMProxyChannelPtr;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * The listener goes to the native channel for connection and status callbacks, while request
     * results come back to this object instead.
     */
    public VMProxyEngine(Context context, String host, int port, VMProxyListener listener) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        mVMProxyChannelPtr = CreateVmProxyChannel(host, port, listener);
        mVMProxyEnginePtr = CreateVmProxyEngine(mVMProxyChannelPtr);
    }

    @Override
    public void close() throws IOException {
        Destroy(mVMProxyEnginePtr, mVMProxyChannelPtr);
    }

    /**
     * Start the {@link VMProxyEngine}
     */
    public void start() {
        Start(mVMProxyEnginePtr);
    }

    /**
     * Stop the {@link VMProxyEngine}
     */
    public void stop() {
        Stop(mVMProxyEnginePtr);
    }

    /**
     * Returns the native call's own boolean; the outcome of the hello itself is delivered through
     * onVMProxyHello, since this object is passed as the callback.
     */
    public boolean hello(String channel, String sessionId, boolean idc) {
        return Hello(mVMProxyChannelPtr, channel, sessionId, idc, this);
    }

    @Override
    public void onVMProxyHello(boolean success) {
        Intent intent = new Intent(ACTION_HELLO);
        intent.putExtra(EXTRA_HELLO, success);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Same pattern as hello: the native call returns a boolean, and the version string arrives
     * through onVMProxyVersion.
     */
    public boolean getVersion() {
        return GetVersion(mVMProxyChannelPtr, this);
    }

    public boolean rebootDelayed() {
        return RebootDelayed(mVMProxyChannelPtr, this);
    }

    public boolean reboot() {
        return Reboot(mVMProxyChannelPtr, this);
    }

    @Override
    public void onVMProxyReboot(boolean success) {
        Intent intent = new Intent(ACTION_REBOOT);
        intent.putExtra(EXTRA_REBOOT_SUCCESS, success);
        mLocalBroadcastManager.sendBroadcast(intent);
    }


    @Override
    public void onVMProxyVersion(String version) {
        // Logs the version at error level before broadcasting it.
        Dog.e("Version: " + version);
        Intent intent = new Intent(ACTION_VERSION);
        intent.putExtra(EXTRA_VERSION_STRING, version);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onVMProxyRebootDelayed(int delay) {
        Intent intent = new Intent(ACTION_REBOOT_DELAYED);
        intent.putExtra(EXTRA_REBOOT_DELAYED, delay);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * The natives are static, so they reach an instance only through the handles and callback
     * objects passed in.
     */
    private static native long CreateVmProxyChannel(String host, int port, VMProxyListener listener);

    private static native long CreateVmProxyEngine(long vmProxyChannel);

    private static native void Destroy(long vmProxyEngine, long vmProxyChannel);

    private static native void Start(long vmProxyEngine);

    private static native void Stop(long vmProxyEngine);

    private static native boolean Hello(long vmProxyChannel, String channel, String sessionId, boolean idc, VMProxyHello hello);

    private static native boolean GetVersion(long vmProxyChannel, VMProxyVersion version);

    private static native boolean RebootDelayed(long vmProxyChannel, VMProxyRebootDelayed rebootDelayed);

    private static native boolean Reboot(long vmProxyChannel, VMProxyReboot reboot);

    /**
     * Named shutdown reasons and statuses; the listener callbacks receive plain ints.
     */
    public enum VmProxyShutdownReason {
        kVmProxyReasonNoReason,
        kVmProxyReasonIOError,
        kVmProxyReasonSSLError,
        kVmProxyReasonGetOut,
        kVmProxyReasonAskedToQuit,
        kVmProxyReasonWinShutdown
    }

    public enum VmProxyStatus {
        kVmProxyStatusDisconnected,
        kVmProxyStatusConnected,
        kVmProxyStatusAuthenticated,
        kVmProxyStatusStarting,
        kVmProxyStatusStarted,
        kVmProxyStatusReboot,
        kVmProxyStatusRebootDelayed,
        kVmProxyStatusStopping,
        kVmProxyStatusStopped
    }


    public interface VMProxyListener {
        @Keep
        void onVMProxyConnected();

        @Keep
        void onVMProxyDisconnected(int reason);

        @Keep
        void onVMProxyStatus(int status);
    }


}
