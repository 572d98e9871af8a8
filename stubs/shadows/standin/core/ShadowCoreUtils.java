/*
 * Stand-in for the CoreUtils natives of library "core" that the app calls (Robolectric shadow):
 * the POSIX values the stand-in core, StandInCore, uses in its own stat and open.
 */
package standin.core;

import com.valrotor.core.CoreUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CoreUtils.class)
public class ShadowCoreUtils {
    @Implementation
    protected static boolean nativeIsDirectory(long mode) {
        return (mode & StandInCore.S_IFMT) == StandInCore.S_IFDIR;
    }

    @Implementation
    protected static int nativeGetORDONLY() {
        return StandInCore.O_RDONLY;
    }

    @Implementation
    protected static int nativeGetOCREAT() {
        return StandInCore.O_CREAT;
    }

    @Implementation
    protected static String nativePosixErrorDomain(int errorCode) {
        switch (Math.abs(errorCode)) {
            case StandInCore.EPERM: return "Operation not permitted";
            case StandInCore.ENOENT: return "No such file or directory";
            case StandInCore.EIO: return "Input/output error";
            case StandInCore.EBADF: return "Bad file descriptor";
            case 13: return "Permission denied";
            case StandInCore.EBUSY: return "Device or resource busy";
            case StandInCore.EEXIST: return "File exists";
            case StandInCore.ENOTDIR: return "Not a directory";
            case StandInCore.EISDIR: return "Is a directory";
            case StandInCore.EINVAL: return "Invalid argument";
            case StandInCore.ENOTEMPTY: return "Directory not empty";
            case StandInCore.NOT_READY: return "Core not ready";
            case StandInCore.ENOTCONN: return "Not signed in";
            case StandInCore.EALREADY: return "Operation already in progress";
            case StandInCore.NO_LIMA_ONLINE: return "No Lima online";
            case StandInCore.UNKNOWN_USER: return "Unknown user";
            default: return "Unknown error " + errorCode;
        }
    }
}
