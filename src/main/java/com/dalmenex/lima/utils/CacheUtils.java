package com.dalmenex.lima.utils;

import android.content.Context;

import com.valrotor.core.utils.PathUtils;

import java.io.File;

import timber.log.Timber;

/**
 * Manages the "temporary" folder inside the app cache directory.
 */
public class CacheUtils {

  private static final String CACHE_DIR_NAME = "temporary";

  private CacheUtils() {
  }

  /**
   * Cleans the directory where the files are temporary stored.
   *
   * @param context app context of the activity where we are
   */
  public static void cleanDirTemporary(Context context) {
    File file = new File(context.getCacheDir().getAbsolutePath() +
            File.separator +
            CACHE_DIR_NAME);
    // listFiles returns null when the folder is missing or unreadable. Only direct children are
    // deleted, and a subfolder that is not empty fails and is only logged.
    File[] files = file.listFiles();
    if (files != null) {
      for (File f : files) {
        if (!f.delete()) {
          Timber.w("file %s not deleted", f.getAbsolutePath());
        }
      }
    }
  }

  /**
   * Build the destination path for a temporary file.
   *
   * @param context  app context of the activity when the file is stored. Used to access cache dir.
   * @param filePath the path of the file
   * @return the destination path of the temporary file
   */
  public static String destPathTemporary(Context context, String filePath) {
    String fileName = PathUtils.nameWithExtensionFromPath(filePath);
    File cacheDir = new File(context.getCacheDir().getAbsolutePath()
            + File.separator + CACHE_DIR_NAME);
    // The folder is created on demand. mkdir creates only this last level, which works because the
    // cache directory itself already exists.
    if (cacheDir.exists()) {
      return context.getCacheDir().getAbsolutePath()
              + File.separator + CACHE_DIR_NAME
              + File.separator + fileName;
    } else {
      if (cacheDir.mkdir()) {
        return context.getCacheDir().getAbsolutePath()
                + File.separator + CACHE_DIR_NAME
                + File.separator + fileName;
      } else {
        // An empty string means the folder could not be created, so callers must check for it
        // before writing.
        return "";
      }
    }
  }
}
