/*
 * Dagger factory that exposes AnalyticsModule.provideAnalyticsHelper() as a Provider.
 * Preconditions.checkNotNull makes a null return fail with a NullPointerException carrying this
 * message, instead of handing null to the caller.
 */
package com.sylemex.shadow.games.di;

import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsHelperFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsHelper get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvideAnalyticsHelperFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAnalyticsHelperFactory(module);
  }

  /**
   * Does the same null-checked call as get(), but statically and on a supplied module instance, so
   * callers can invoke the module method without holding a factory.
   */
  public static AnalyticsHelper proxyProvideAnalyticsHelper(AnalyticsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAnalyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
