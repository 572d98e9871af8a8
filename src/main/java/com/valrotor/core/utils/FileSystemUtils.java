/*
 * Builds local file paths and localhost URLs for stored files, and deletes file trees. The URL
 * helpers only assemble strings; only deleteRecursive touches the disk.
 */
package com.valrotor.core.utils;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;

public class FileSystemUtils {

    public static String getRootPath(Context context) {
        // Absolute path of the app's private files directory.
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Uri.encode leaves these unescaped. '/' and ':' keep the URL shape; '%' and '?'
     * in file names are escaped.
     */
    private static final String ALLOWED_URI_CHARS = "@&=*+-_.,:!()/~'";

    @NonNull
    public static String getThumbnailUrl(String uid) {
        // uid needs at least two characters: "ab12cd" gives .../fid/AB/AB12CD/limameta.pvw, the
        // same layout PathUtils.getThumbnailPath returns.
        return "http://localhost:60103/fs/.lima/meta1/data/files/fid" + File.separator + uid.substring(0, 2).toUpperCase() + File.separator + uid.toUpperCase() + File.separator + "limameta.pvw";
    }

    @NonNull
    public static String getFileUrl(String filePath) {
        // The scheme and host are encoded along with the path; the allowed set keeps them intact,
        // while the space in "/a b.txt" becomes %20.
        String path = Uri.encode("http://localhost:60103/fs" + filePath, ALLOWED_URI_CHARS);

        return path;
    }

    // Deletes a file or a whole directory tree; returns false if anything could not be deleted
    public static boolean deleteRecursive(File fileOrDirectory) {
        // Stays true until a child fails, but the loop keeps going so that every deletable entry
        // is still removed.
        boolean out = true;
        if (fileOrDirectory.isDirectory()) {
            for (String fileName : fileOrDirectory.list()) {
                File child = new File(fileOrDirectory, fileName);
                boolean currentFileSucceeded;
                if (child.isDirectory()) {
                    currentFileSucceeded = deleteRecursive(child);
                } else {
                    currentFileSucceeded = child.delete();
                }
                if (!currentFileSucceeded) {
                    out = false;
                }
            }
        }
        // Runs after the children because File.delete fails on a non-empty directory.
        if (!fileOrDirectory.delete()) {
            return false;
        }
        return out;
    }
}
