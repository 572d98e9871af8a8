/*
 * Only integer error-code constants, with no behaviour. The first six reuse the standard Linux
 * errno numbers for permission denied, no such entry, invalid argument, out of memory, operation
 * already in progress and canceled. The LIMA_E_ codes that follow run consecutively from 10001 to
 * 10026, well above the system errno range, so a value from one set never equals a value from the
 * other.
 */
package com.valrotor.core.utils;

public class ErrnoCode {
    public static final int EACCES = 13;
    public static final int ENOENT = 2;
    public static final int EINVAL = 22;
    public static final int ENOMEM = 12;
    public static final int EALREADY = 114;
    public static final int ECANCELED = 125;
    /**
     * Program-specific codes start here at 10001 and rise by one per constant.
     */
    public static final int LIMA_E_WRONG_USERNAME = 10001;
    public static final int LIMA_E_NET_AUTHSERV = 10002;
    public static final int LIMA_E_ALREADY_PAIRED = 10003;
    public static final int LIMA_E_NOT_READY = 10004;
    public static final int LIMA_E_LMDB_ERROR = 10005;
    public static final int LIMA_E_OFFLINE = 10006;
    public static final int LIMA_E_MEMORY = 10007;
    public static final int LIMA_E_CORRUPT_DB = 10008;
    public static final int LIMA_E_NOT_PAIRED = 10009;
    public static final int LIMA_E_NO_DISK = 10010;
    public static final int LIMA_E_WRONG_DISK = 10011;
    public static final int LIMA_E_WRONG_DEVICE = 10012;
    public static final int LIMA_E_WRONG_STATE = 10013;
    public static final int LIMA_E_UNAUTHORIZED = 10014;
    public static final int LIMA_E_ALREADY_IN_PROGRESS = 10015;
    public static final int LIMA_E_CURRENT_DEVICE_BLOCKED = 10016;
    public static final int LIMA_E_ALREADY_MOUNTED = 10017;
    public static final int LIMA_E_TRY_LATER = 10018;
    public static final int LIMA_E_NO_HANDLER = 10019;
    public static final int LIMA_E_UNREADABLE = 10020;
    public static final int LIMA_E_NOT_LOGGED_IN = 10021;
    public static final int LIMA_E_NOT_FOUND = 10022;
    public static final int LIMA_E_UNPARSABLE = 10023;
    public static final int LIMA_E_READ_ONLY = 10024;
    public static final int LIMA_E_NO_SPACE = 10025;
    public static final int LIMA_E_NO_INPUT = 10026;

    public ErrnoCode() {
    }
}
