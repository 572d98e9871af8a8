package com.sylemex.shadow.common.utils.dog;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A file sink for Dog: appends each line, with its time and level, to dog.log in the app's files.
 */
public class FileBone {
    private static final String LEVELS = "??VDIWEA";
    private final File file;

    public FileBone(Context context) {
        file = new File(context.getFilesDir(), "dog.log");
    }

    synchronized void write(int priority, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + LEVELS.charAt(priority) + " " + message + "\n");
        } catch (IOException ignored) {
            // A log line that can't be written is dropped.
        }
    }
}
