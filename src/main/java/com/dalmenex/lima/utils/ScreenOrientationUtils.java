/*
 * Turns a requested orientation code into an ActivityInfo orientation constant. Three codes map to
 * sensor-driven modes, and any other code locks to the orientation the screen shows now. That
 * current orientation comes from the display rotation, read reflectively, combined with the
 * display's width and height to tell whether the device is naturally landscape.
 */
package com.dalmenex.lima.utils;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenOrientationUtils {

  private static int getScreenRotation(WindowManager windowManager) {
    // getRotation is looked up reflectively on the default display.
    Display display = windowManager.getDefaultDisplay();
    try {
      Method m = display.getClass().getDeclaredMethod("getRotation");
      // The result is unboxed to int; any failure, including a missing method, falls to the catch.
      return (Integer)m.invoke(display);
    } catch (Exception e) {
      // Assume the natural rotation.
      return 0;
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static int getScreenOrientation(WindowManager windowManager, int requestedOrientation) {
    switch (requestedOrientation) {
      case 99:
        // API 18 and above get full sensor, earlier versions plain sensor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR;
      case 101:
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
      case 102:
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
      default:
        Display display = windowManager.getDefaultDisplay();
        int rotation = getScreenRotation(windowManager);

        // The device is naturally landscape when its current shape and a sideways rotation disagree
        boolean naturalLandscape = (display.getWidth() > display.getHeight())
                != (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270);

        // A phone held sideways reports rotation 90 and is wider than tall, so both sides are true
        // and the second table returns LANDSCAPE; a tablet at rotation 0 that is wider than tall
        // takes this table and gets LANDSCAPE.
        if (naturalLandscape) {
          switch (rotation) {
            case Surface.ROTATION_0:
              return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_90:
              return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case Surface.ROTATION_180:
              return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case Surface.ROTATION_270:
              return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            default:
              // Rotation values outside the four Surface constants fall back to landscape in both
              // tables.
              return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          }
        }

        // Natural-portrait table: rotation 180 is upside-down portrait and 270 is reverse
        // landscape.
        switch (rotation) {
          case Surface.ROTATION_0:
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          case Surface.ROTATION_90:
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          case Surface.ROTATION_180:
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          case Surface.ROTATION_270:
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          default:
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }
  }
}
