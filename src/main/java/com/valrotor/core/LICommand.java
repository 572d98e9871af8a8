/*
 * Command names passed as the cmd string to postCommand and on to callSync, so changing a value
 * changes the command sent to Core. CoreRequestManager builds typed arguments for OPEN, CLOSE,
 * READ, WRITE, PIN, MKDIR, CHMOD, STAT, OPEN_URL, LOGIN and SET_NETWORK_STATE. Every other name
 * goes through its generic rules, where a single String, a single Boolean or an empty array is
 * wrapped and anything else is sent as the array.
 */
package com.valrotor.core;

public class LICommand {
    public static final String LISTDIR = "listdir";
    public static final String LISTDIR_STAT = "listdirstat";
    public static final String RENAME = "rename";
    public static final String MKDIR = "mkdir";
    public static final String READ = "read";
    public static final String LOGIN = "login";
    public static final String OPEN = "open";
    public static final String CLOSE = "close";
    public static final String CHMOD = "chmod";
    public static final String STAT = "stat";
    public static final String PIN = "pin";
    public static final String RELEASE = "release";
    public static final String UNLINK = "unlink";
    public static final String WRITE = "write";
    public static final String RMDIR = "rmdir";
    public static final String LISTERRNO = "listerrno";
    public static final String SHARE = "share";
    public static final String STATVFS = "statvfs";
    public static final String GC_ATTRIBUTES = "gc_attributes";
    public static final String CC_ATTRIBUTES = "cc_attributes";
    public static final String OPEN_URL = "openurl";
    public static final String LOGOUT = "logout";
    public static final String STATUS = "status";
    public static final String GET_SEND_URL = "getsendurl";

    public static final String UNPAIR = "unpair";
    public static final String DIAGNOSE = "diagnose";

    /**
     * Its value differs from OPEN_URL's, so it does not get OPEN_URL's typed request and falls
     * under the generic argument rules.
     */
    public static final String CAST_URL = "openurl_ext";
    public static final String MDL_CALL = "mdl_call";
    public static final String SET_NETWORK_STATE = "set_network_state";

    public static final String DEVICES = "get_devices_realtime_status";

    //import media apis
    public static final String IMPORT_FILE_LIST = "IMPORT_FILE_LIST";
    public static final String IMPORT_MEDIA = "IMPORT_MEDIA";
    public static final String IMPORT_MEDIA_STATUS = "IMPORT_MEDIA_STATUS";

}
