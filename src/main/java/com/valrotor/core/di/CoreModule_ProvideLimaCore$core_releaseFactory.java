/*
 * Supplies LimaCore by calling the module's provideLimaCore$mobile_classicShadowRelease on every
 * get. A null result fails with NullPointerException in both get and the static proxy. create
 * wraps a given module in a new factory.
 */
package com.valrotor.core.di;

import com.valrotor.core.LimaCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideLimaCore$core_releaseFactory implements Factory<LimaCore> {
  private final CoreModule module;

  public CoreModule_ProvideLimaCore$core_releaseFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public LimaCore get() {
    return Preconditions.checkNotNull(module.provideLimaCore$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideLimaCore$core_releaseFactory create(CoreModule module) {
    return new CoreModule_ProvideLimaCore$core_releaseFactory(module);
  }

  public static LimaCore proxyProvideLimaCore$core_release(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideLimaCore$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
