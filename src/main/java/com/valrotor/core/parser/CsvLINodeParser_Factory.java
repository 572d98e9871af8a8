/*
 * Dagger factory for CsvLINodeParser. Each get call takes an ICoreUtils from the provider and
 * builds a new parser with it, and create wraps a provider in a new factory.
 */
package com.valrotor.core.parser;

import com.valrotor.core.ICoreUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CsvLINodeParser_Factory implements Factory<CsvLINodeParser> {
  private final Provider<ICoreUtils> coreUtilsProvider;

  public CsvLINodeParser_Factory(Provider<ICoreUtils> coreUtilsProvider) {
    this.coreUtilsProvider = coreUtilsProvider;
  }

  @Override
  public CsvLINodeParser get() {
    return new CsvLINodeParser(coreUtilsProvider.get());
  }

  public static CsvLINodeParser_Factory create(Provider<ICoreUtils> coreUtilsProvider) {
    return new CsvLINodeParser_Factory(coreUtilsProvider);
  }
}
