/*
 * Contract for native-backed constants and helpers, implemented by CoreUtils.
 */
package com.valrotor.core;

public interface ICoreUtils {
    String coreVersionNumber();
    int getPlatformValue();
    String getPlatformNameFromType(int type);
    int getORDONLY();
    boolean isDirectory(long mode);
    int getNoSpaceError();
    int getOCREAT();
}
