/*
 * Dagger factory: create returns one shared factory, and each get builds a new RxBus.
 */
package com.dalmenex.lima.utils;

import dagger.internal.Factory;

public final class RxBus_Factory implements Factory<RxBus> {
  private static final RxBus_Factory INSTANCE = new RxBus_Factory();

  public RxBus_Factory() {
  }

  @Override
  public RxBus get() {
    return new RxBus();
  }

  public static RxBus_Factory create() {
    return INSTANCE;
  }
}
