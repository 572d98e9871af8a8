/*
 * Produces a GameLaunchContract.Presenter by delegating to
 * GameLaunchFragmentModule.provideGamesPresenter with a repository, a shadow service and an
 * analytics helper. The instance form holds Providers and resolves them on each get(). The static
 * proxy takes ready-made values, and DaggerGameLaunchFragmentComponent uses that path. Both forms
 * reject a null result from the module.
 */
package com.sylemex.shadow.games.ui.launch.di;

import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.sylemex.shadow.games.ui.launch.GameLaunchContract;
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameLaunchFragmentModule_ProvideGamesPresenterFactory implements Factory<GameLaunchContract.Presenter> {
  private final GameLaunchFragmentModule module;

  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<ShadowService> shadowServiceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public GameLaunchFragmentModule_ProvideGamesPresenterFactory(GameLaunchFragmentModule module,
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<ShadowService> shadowServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.shadowServiceProvider = shadowServiceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public GameLaunchContract.Presenter get() {
    // Each get() calls all three providers and the module method again. If the module returns
    // null, the caller gets a NullPointerException carrying the @Provides message instead of the
    // null.
    return Preconditions.checkNotNull(module.provideGamesPresenter(gamesRepositoryProvider.get(), shadowServiceProvider.get(), analyticsHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLaunchFragmentModule_ProvideGamesPresenterFactory create(
      GameLaunchFragmentModule module, Provider<GamesRepository> gamesRepositoryProvider,
      Provider<ShadowService> shadowServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new GameLaunchFragmentModule_ProvideGamesPresenterFactory(module, gamesRepositoryProvider, shadowServiceProvider, analyticsHelperProvider);
  }

  /**
   * Keeps the same null rule as get(), but the caller supplies the arguments, so no Provider
   * lookups happen here.
   */
  public static GameLaunchContract.Presenter proxyProvideGamesPresenter(
      GameLaunchFragmentModule instance, GamesRepository gamesRepository,
      ShadowService shadowService, AnalyticsHelper analyticsHelper) {
    return Preconditions.checkNotNull(instance.provideGamesPresenter(gamesRepository, shadowService, analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
