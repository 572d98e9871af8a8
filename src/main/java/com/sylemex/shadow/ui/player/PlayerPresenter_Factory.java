/*
 * Creates one PlayerPresenter per get call from three providers captured at construction: shadow
 * service, games repository and scheduler provider. Each call queries all three afresh and passes
 * the results by position to the constructor; create simply wraps the constructor.
 */
package com.sylemex.shadow.ui.player;

import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  private final Provider<ShadowService> shadowServiceProvider;

  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public PlayerPresenter_Factory(
      Provider<ShadowService> shadowServiceProvider,
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.shadowServiceProvider = shadowServiceProvider;
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Arguments bind by position, so the order of these provider calls must track the
    // PlayerPresenter constructor's parameter order.
    return new PlayerPresenter(
        shadowServiceProvider.get(),
        gamesRepositoryProvider.get(),
        schedulerProvider.get());
  }

  public static PlayerPresenter_Factory create(
      Provider<ShadowService> shadowServiceProvider,
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new PlayerPresenter_Factory(shadowServiceProvider, gamesRepositoryProvider, schedulerProvider);
  }
}
