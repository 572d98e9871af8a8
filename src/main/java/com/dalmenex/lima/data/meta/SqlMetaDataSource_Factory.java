package com.dalmenex.lima.data.meta;

import com.valrotor.core.meta.MovieSQLiteHelper;
import com.valrotor.core.meta.MusicSQLiteHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SqlMetaDataSource from two SQLite helper providers.
 */
public final class SqlMetaDataSource_Factory implements Factory<SqlMetaDataSource> {
  private final Provider<MovieSQLiteHelper> movieSQLiteHelperProvider;

  private final Provider<MusicSQLiteHelper> musicSQLiteHelperProvider;

  public SqlMetaDataSource_Factory(Provider<MovieSQLiteHelper> movieSQLiteHelperProvider,
      Provider<MusicSQLiteHelper> musicSQLiteHelperProvider) {
    this.movieSQLiteHelperProvider = movieSQLiteHelperProvider;
    this.musicSQLiteHelperProvider = musicSQLiteHelperProvider;
  }

  @Override
  public SqlMetaDataSource get() {
    // Arguments follow constructor order, movie helper first. Each call asks both providers again,
    // so any reuse depends on how those helpers are bound.
    return new SqlMetaDataSource(movieSQLiteHelperProvider.get(), musicSQLiteHelperProvider.get());
  }

  public static SqlMetaDataSource_Factory create(
      Provider<MovieSQLiteHelper> movieSQLiteHelperProvider,
      Provider<MusicSQLiteHelper> musicSQLiteHelperProvider) {
    return new SqlMetaDataSource_Factory(movieSQLiteHelperProvider, musicSQLiteHelperProvider);
  }
}
