/*
 * Wraps MetaRepositoryModule.provideMusicSQLiteHelper as a Dagger Factory, handing it the Context
 * obtained from the stored provider. get() repeats the provider lookup on every call before
 * delegating. proxyProvideMusicSQLiteHelper skips the provider and uses a Context passed in
 * directly.
 */
package com.dalmenex.lima.data.meta.di;

import android.content.Context;

import com.valrotor.core.meta.MusicSQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MetaRepositoryModule_ProvideMusicSQLiteHelperFactory implements Factory<MusicSQLiteHelper> {
  private final MetaRepositoryModule module;

  private final Provider<Context> contextProvider;

  public MetaRepositoryModule_ProvideMusicSQLiteHelperFactory(MetaRepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicSQLiteHelper get() {
    // If the module returns null, this throws a NullPointerException with the fixed message rather
    // than returning null to callers.
    return Preconditions.checkNotNull(
        module.provideMusicSQLiteHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MetaRepositoryModule_ProvideMusicSQLiteHelperFactory create(
      MetaRepositoryModule module, Provider<Context> contextProvider) {
    return new MetaRepositoryModule_ProvideMusicSQLiteHelperFactory(module, contextProvider);
  }

  /**
   * Same null rule as get(), for callers that already hold a Context.
   */
  public static MusicSQLiteHelper proxyProvideMusicSQLiteHelper(MetaRepositoryModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideMusicSQLiteHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
