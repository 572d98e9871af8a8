/*
 * Adapts MetaRepositoryModule.provideMetaDataSource into a Dagger Factory, so the graph can ask
 * for a MetaDataSource without knowing how it is built. The module instance and three providers
 * are fixed at construction. get() resolves the providers and delegates to the module, while the
 * static proxy does the same with ready objects. Both paths reject a null result with a
 * NullPointerException carrying the fixed message.
 */
package com.dalmenex.lima.data.meta.di;

import com.dalmenex.lima.data.meta.MetaDataSource;
import com.valrotor.core.meta.MovieSQLiteHelper;
import com.valrotor.core.meta.MusicSQLiteHelper;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MetaDataSource through the module's provideMetaDataSource, with the movie helper first
 * and the music helper second, then the core's node data source.
 */
public final class MetaRepositoryModule_ProvideMetaDataSourceFactory implements Factory<MetaDataSource> {
  /**
   * Module whose provideMetaDataSource does the real construction; it is final, so every get()
   * delegates to this same instance.
   */
  private final MetaRepositoryModule module;

  private final Provider<MovieSQLiteHelper> movieSQLiteHelperProvider;

  private final Provider<MusicSQLiteHelper> musicSqLiteHelperProvider;

  private final Provider<CoreNodeDataSource> coreNodeDataSourceProvider;

  public MetaRepositoryModule_ProvideMetaDataSourceFactory(MetaRepositoryModule module,
      Provider<MovieSQLiteHelper> movieSQLiteHelperProvider,
      Provider<MusicSQLiteHelper> musicSqLiteHelperProvider,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider) {
    this.module = module;
    this.movieSQLiteHelperProvider = movieSQLiteHelperProvider;
    this.musicSqLiteHelperProvider = musicSqLiteHelperProvider;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  @Override
  public MetaDataSource get() {
    // Arguments resolve left to right, then the module builds the source. A null from the module
    // becomes a NullPointerException here instead of flowing into the graph.
    return Preconditions.checkNotNull(
        module.provideMetaDataSource(movieSQLiteHelperProvider.get(), musicSqLiteHelperProvider.get(), coreNodeDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory matching the constructor, with parameters in the same order.
   */
  public static MetaRepositoryModule_ProvideMetaDataSourceFactory create(
      MetaRepositoryModule module, Provider<MovieSQLiteHelper> movieSQLiteHelperProvider,
      Provider<MusicSQLiteHelper> musicSqLiteHelperProvider,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider) {
    return new MetaRepositoryModule_ProvideMetaDataSourceFactory(module, movieSQLiteHelperProvider, musicSqLiteHelperProvider, coreNodeDataSourceProvider);
  }

  /**
   * Same null rule as get(), for callers that already hold both helpers and the data source rather
   * than their providers.
   */
  public static MetaDataSource proxyProvideMetaDataSource(MetaRepositoryModule instance,
      MovieSQLiteHelper movieSQLiteHelper, MusicSQLiteHelper musicSqLiteHelper,
      CoreNodeDataSource coreNodeDataSource) {
    return Preconditions.checkNotNull(
        instance.provideMetaDataSource(movieSQLiteHelper, musicSqLiteHelper, coreNodeDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
