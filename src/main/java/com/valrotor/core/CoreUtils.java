/*
 * Exposes native constants and helpers from the core library through ICoreUtils. Each instance
 * method forwards straight to a static native method, so every value comes from the native side.
 * The @Inject constructor lets the dependency injector build it.
 */
package com.valrotor.core;

import javax.inject.Inject;

public class CoreUtils implements ICoreUtils {
    static {
        System.loadLibrary("core");
    }

    @Inject
    public CoreUtils() {}

    @Override
    public String coreVersionNumber() {
        return nativeCoreVersionNumber();
    }

    @Override
    public int getPlatformValue() {
        return nativeGetPlatformValue();
    }

    @Override
    public String getPlatformNameFromType(int type) {
        return nativeGetPlatformNameFromType(type);
    }

    @Override
    public int getORDONLY() {
        return nativeGetORDONLY();
    }

    @Override
    public int getNoSpaceError() {
        return nativeGetNoSpaceError();
    }

    @Override
    public int getOCREAT() {
        return nativeGetOCREAT();
    }

    @Override
    public boolean isDirectory(long mode) {
        return nativeIsDirectory(mode);
    }

    public static native String nativeCoreVersionNumber();
    public static native int nativeGetPlatformValue();
    public static native String nativeGetPlatformNameFromType(int platformType);
    /**
     * Has no instance wrapper or interface method; CoreRequestManager calls it statically to turn
     * an error code into message text.
     */
    public static native String nativePosixErrorDomain(int errorCode);
    public static native boolean nativeIsDirectory(long mode);
    public static native int nativeGetORDONLY();
    public static native int nativeGetNoSpaceError();
    public static native int nativeGetOCREAT();
}
