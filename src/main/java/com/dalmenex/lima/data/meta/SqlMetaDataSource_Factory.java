/*
 * Lets Dagger create SqlMetaDataSource instances lazily: the three providers are stored at
 * construction and only resolved when get() runs. Each get() resolves all three and builds a new
 * data source, so this class shares nothing between calls.
 */
package com.dalmenex.lima.data.meta;

import com.valrotor.core.meta.MovieSQLiteHelper;
import com.valrotor.core.meta.MusicSQLiteHelper;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SqlMetaDataSource from two SQLite helper providers and a node data source provider.
 */
public final class SqlMetaDataSource_Factory implements Factory<SqlMetaDataSource> {
  private final Provider<MovieSQLiteHelper> movieSQLiteHelperProvider;

  private final Provider<MusicSQLiteHelper> musicSQLiteHelperProvider;

  private final Provider<CoreNodeDataSource> coreNodeDataSourceProvider;

  public SqlMetaDataSource_Factory(Provider<MovieSQLiteHelper> movieSQLiteHelperProvider,
      Provider<MusicSQLiteHelper> musicSQLiteHelperProvider,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider) {
    this.movieSQLiteHelperProvider = movieSQLiteHelperProvider;
    this.musicSQLiteHelperProvider = musicSQLiteHelperProvider;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  @Override
  public SqlMetaDataSource get() {
    // Providers are resolved left to right in the constructor's argument order: movie helper,
    // music helper, then node data source. If one of them throws, the later ones are never
    // requested.
    return new SqlMetaDataSource(movieSQLiteHelperProvider.get(), musicSQLiteHelperProvider.get(), coreNodeDataSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static SqlMetaDataSource_Factory create(
      Provider<MovieSQLiteHelper> movieSQLiteHelperProvider,
      Provider<MusicSQLiteHelper> musicSQLiteHelperProvider,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider) {
    return new SqlMetaDataSource_Factory(movieSQLiteHelperProvider, musicSQLiteHelperProvider, coreNodeDataSourceProvider);
  }
}
