/*
 * Builds a MetaRepository on demand for Dagger: each get() pulls a MetaDataSource from the held
 * provider and passes it to a fresh repository.
 */
package com.dalmenex.lima.data.meta;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetaRepository_Factory implements Factory<MetaRepository> {
  private final Provider<MetaDataSource> sqlMetaDataSourceProvider;

  public MetaRepository_Factory(Provider<MetaDataSource> sqlMetaDataSourceProvider) {
    this.sqlMetaDataSourceProvider = sqlMetaDataSourceProvider;
  }

  @Override
  public MetaRepository get() {
    // Each call builds a new MetaRepository and asks the provider again; this class keeps no
    // instance between calls.
    return new MetaRepository(sqlMetaDataSourceProvider.get());
  }

  public static MetaRepository_Factory create(
      Provider<MetaDataSource> sqlMetaDataSourceProvider) {
    return new MetaRepository_Factory(sqlMetaDataSourceProvider);
  }
}
