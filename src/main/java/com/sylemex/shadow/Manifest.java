/*
 * Exposes the app's custom permission name as a string constant.
 */
package com.sylemex.shadow;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.sylemex.shadow.beyond.permission.C2D_MESSAGE";
  }
}
