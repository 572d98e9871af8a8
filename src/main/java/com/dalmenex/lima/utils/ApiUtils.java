package com.dalmenex.lima.utils;

import android.os.Build;

public class ApiUtils {

  /**
   * Check if the current SDK is the same as or newer than the sdk passed as parameter
   *
   * @param gingerbread My target SDK
   * @return true if current SDK is at least the targeted SDK
   */
  public static boolean currentIsOver(int gingerbread) {
    // The check is inclusive, e.g. 21 on a level-21 device gives true.
    return Build.VERSION.SDK_INT >= gingerbread;
  }
}
