/*
 * Produces a HomeDashboardContract.Presenter by passing a CoreNodeRepository to
 * HomeDashboardModule's provideHomePresenter$mobile_classicShadowRelease. The repository comes
 * either from a held Provider on get() or directly from the caller of the static proxy. Both forms
 * reject a null result.
 */
package com.sylemex.shadow.home.di;

import com.sylemex.shadow.home.ui.homedashboard.HomeDashboardContract;
import com.dalmenex.lima.data.repository.CoreNodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeDashboardModule_ProvideHomePresenter$home_releaseFactory implements Factory<HomeDashboardContract.Presenter> {
  private final HomeDashboardModule module;

  private final Provider<CoreNodeRepository> coreNodeRepositoryProvider;

  public HomeDashboardModule_ProvideHomePresenter$home_releaseFactory(HomeDashboardModule module,
      Provider<CoreNodeRepository> coreNodeRepositoryProvider) {
    this.module = module;
    this.coreNodeRepositoryProvider = coreNodeRepositoryProvider;
  }

  @Override
  public HomeDashboardContract.Presenter get() {
    // Every get() runs a new repository lookup and a new module call, and
    // DaggerHomeDashboardComponent wraps this factory in DoubleCheck so that this happens only
    // once there. A null presenter becomes a NullPointerException with the @Provides message.
    return Preconditions.checkNotNull(module.provideHomePresenter$mobile_classicShadowRelease(coreNodeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeDashboardModule_ProvideHomePresenter$home_releaseFactory create(
      HomeDashboardModule module, Provider<CoreNodeRepository> coreNodeRepositoryProvider) {
    return new HomeDashboardModule_ProvideHomePresenter$home_releaseFactory(module, coreNodeRepositoryProvider);
  }

  /**
   * Takes the repository directly, so no Provider is consulted, and the null rule matches get().
   */
  public static HomeDashboardContract.Presenter proxyProvideHomePresenter$home_release(
      HomeDashboardModule instance, CoreNodeRepository coreNodeRepository) {
    return Preconditions.checkNotNull(instance.provideHomePresenter$mobile_classicShadowRelease(coreNodeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
