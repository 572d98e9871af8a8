/*
 * Produces a PlayerContract.Presenter by passing a shadow service, games repository and scheduler
 * provider to PlayerModule.bindPlayerPresenter. The instance method get draws a new value from
 * each of its three providers per call. The static proxy takes values the caller already holds and
 * is what DaggerPlayerComponent calls. In both paths a null presenter from the module raises
 * NullPointerException with a message naming the non-@Nullable method.
 */
package com.sylemex.shadow.ui.player.di;

import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.sylemex.shadow.ui.player.PlayerContract;
import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_BindPlayerPresenterFactory implements Factory<PlayerContract.Presenter> {
  private final PlayerModule module;

  private final Provider<ShadowService> shadowServiceProvider;

  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public PlayerModule_BindPlayerPresenterFactory(
      PlayerModule module,
      Provider<ShadowService> shadowServiceProvider,
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.module = module;
    this.shadowServiceProvider = shadowServiceProvider;
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PlayerContract.Presenter get() {
    // Providers are queried in argument order, shadow service, games repository, then scheduler,
    // and a provider that throws stops the call before bindPlayerPresenter runs.
    return Preconditions.checkNotNull(
        module.bindPlayerPresenter(
            shadowServiceProvider.get(),
            gamesRepositoryProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlayerModule_BindPlayerPresenterFactory create(
      PlayerModule module,
      Provider<ShadowService> shadowServiceProvider,
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new PlayerModule_BindPlayerPresenterFactory(module, shadowServiceProvider, gamesRepositoryProvider, schedulerProvider);
  }

  /**
   * Only the module's return value is null-checked here; DaggerPlayerComponent checks the three
   * inputs itself before calling.
   */
  public static PlayerContract.Presenter proxyBindPlayerPresenter(
      PlayerModule instance, ShadowService shadowService, GamesRepository gamesRepository,
      ISchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.bindPlayerPresenter(shadowService, gamesRepository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
