/*
 * Dagger factory for CoreUtils: one shared factory instance, whose get builds a new CoreUtils on
 * every call.
 */
package com.valrotor.core;

import dagger.internal.Factory;

public final class CoreUtils_Factory implements Factory<CoreUtils> {
  private static final CoreUtils_Factory INSTANCE = new CoreUtils_Factory();

  @Override
  public CoreUtils get() {
    return new CoreUtils();
  }

  public static CoreUtils_Factory create() {
    return INSTANCE;
  }
}
