/*
 * Builds a GameLaunchPresenter by taking one value from each of four Providers (repository,
 * service, analytics helper and view) and passing them to its constructor in that order. The
 * Providers are stored at construction and read only when get() is called, so the dependencies are
 * resolved once per get().
 */
package com.sylemex.shadow.games.ui.launch;

import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameLaunchPresenter_Factory implements Factory<GameLaunchPresenter> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<ShadowService> shadowServiceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<GameLaunchContract.View> viewProvider;

  public GameLaunchPresenter_Factory(Provider<GamesRepository> gamesRepositoryProvider,
      Provider<ShadowService> shadowServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<GameLaunchContract.View> viewProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.shadowServiceProvider = shadowServiceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public GameLaunchPresenter get() {
    // Each call creates a new presenter and calls get() on every provider again. Nothing is cached
    // here, so a caller that needs one shared presenter must wrap this factory, for example in
    // DoubleCheck.
    return new GameLaunchPresenter(gamesRepositoryProvider.get(),
        shadowServiceProvider.get(),
        analyticsHelperProvider.get(),
        viewProvider.get()
    );
  }

  public static GameLaunchPresenter_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider,
      Provider<ShadowService> shadowServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<GameLaunchContract.View> viewProvider) {
    return new GameLaunchPresenter_Factory(
        gamesRepositoryProvider, shadowServiceProvider, analyticsHelperProvider, viewProvider);
  }
}
