/*
 * Dagger factory for LINodeParser. Each get call takes an ICoreUtils from the provider and
 * constructs a new LINodeParser, and create wraps a provider in a new factory.
 */
package com.valrotor.core.parser;

import com.valrotor.core.ICoreUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LINodeParser_Factory implements Factory<LINodeParser> {
  private final Provider<ICoreUtils> coreUtilsProvider;

  public LINodeParser_Factory(Provider<ICoreUtils> coreUtilsProvider) {
    this.coreUtilsProvider = coreUtilsProvider;
  }

  @Override
  public LINodeParser get() {
    return new LINodeParser(coreUtilsProvider.get());
  }

  public static LINodeParser_Factory create(Provider<ICoreUtils> coreUtilsProvider) {
    return new LINodeParser_Factory(coreUtilsProvider);
  }
}
