/*
 * Wraps MetaRepositoryModule.provideMovieSQLiteHelper as a Dagger Factory, feeding it the Context
 * from the held provider. get() asks the provider each time and delegates to the module.
 * proxyProvideMovieSQLiteHelper does the same with a Context the caller already has.
 */
package com.dalmenex.lima.data.meta.di;

import android.content.Context;

import com.valrotor.core.meta.MovieSQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MetaRepositoryModule_ProvideMovieSQLiteHelperFactory implements Factory<MovieSQLiteHelper> {
  private final MetaRepositoryModule module;

  private final Provider<Context> contextProvider;

  public MetaRepositoryModule_ProvideMovieSQLiteHelperFactory(MetaRepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MovieSQLiteHelper get() {
    // A null helper from the module is turned into a NullPointerException with this message, so
    // consumers never receive null.
    return Preconditions.checkNotNull(
        module.provideMovieSQLiteHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MetaRepositoryModule_ProvideMovieSQLiteHelperFactory create(
      MetaRepositoryModule module, Provider<Context> contextProvider) {
    return new MetaRepositoryModule_ProvideMovieSQLiteHelperFactory(module, contextProvider);
  }

  /**
   * No provider lookup happens here; the given Context goes straight to the module.
   */
  public static MovieSQLiteHelper proxyProvideMovieSQLiteHelper(MetaRepositoryModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideMovieSQLiteHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
