/*
 * Static helpers for activity setup: one adds a fragment into a container view through a committed
 * transaction, the other tints the status bar from a color resource.
 */
package com.dalmenex.lima.utils;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Window;

public class ActivityUtils {

  public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                           @NonNull Fragment fragment,
                                           int frameId) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(frameId, fragment);
    // commit schedules the transaction instead of running it immediately, so the fragment is
    // attached on a later pass of the main thread.
    transaction.commit();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void setStatusBarColor(Window window, Resources resources, @ColorRes int color) {
    // Runs only when SDK_INT is above 19; on 19 and below the call is skipped and the bar keeps
    // its color.
    if (Build.VERSION.SDK_INT > 19) {
      // ResourcesCompat resolves the resource id to a packed color, and the null theme applies no
      // theme attributes.
      window.setStatusBarColor(ResourcesCompat.getColor(resources, color, null));
    }
  }
}
