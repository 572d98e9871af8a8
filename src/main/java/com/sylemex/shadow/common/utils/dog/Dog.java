/*
 * Static logger. Each call builds one text line, adding a stack trace when a throwable is given,
 * prints it under one tag to the system log, then hands the same text to every registered
 * FileBone. bury and unbury manage that shared registry.
 */
package com.sylemex.shadow.common.utils.dog;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's logger: writes to the system log and to every buried bone (file sinks).
 */
public final class Dog {
    private static final String TAG = "Dog";
    /**
     * Copy-on-write so that log can iterate while another thread buries or unburies a bone.
     */
    private static final List<FileBone> bones = new CopyOnWriteArrayList<>();

    private Dog() {
    }

    public static void bury(FileBone bone) {
        // Null bones and bones already registered are ignored. FileBone does not override equals,
        // so this check is by identity.
        if (bone != null && !bones.contains(bone)) {
            bones.add(bone);
        }
    }

    public static void unbury(FileBone bone) {
        bones.remove(bone);
    }

    public static void v(String message, Object... args) {
        log(Log.VERBOSE, format(message, args), null);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, format(message, args), null);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, format(message, args), null);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, format(message, args), null);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, format(message, args), null);
    }

    public static void e(Throwable throwable) {
        log(Log.ERROR, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(Throwable throwable, String message) {
        log(Log.ERROR, message, throwable);
    }

    private static String format(String message, Object... args) {
        // With no args the message is used as is, so a literal % needs no escaping. With args,
        // Locale.US keeps number formatting the same on every device.
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }

    private static void log(int priority, String message, Throwable throwable) {
        String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
        Log.println(priority, TAG, text);
        for (FileBone bone : bones) {
            bone.write(priority, text);
        }
    }
}
