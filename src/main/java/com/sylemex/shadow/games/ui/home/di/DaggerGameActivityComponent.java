/*
 * Builds the object graph for GamesActivity. Six dependencies are read from a parent
 * GamesComponent through small Provider adapters, combined by GameActivityModule into one home
 * presenter, and written into the activity by inject. Building goes through Builder, which must
 * receive both the module and the parent component before build() succeeds. The presenter provider
 * is wrapped in DoubleCheck, so every inject call on one component instance hands out the same
 * presenter.
 */
package com.sylemex.shadow.games.ui.home.di;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.games.di.GamesComponent;
import com.sylemex.shadow.games.ui.home.GamesActivity;
import com.sylemex.shadow.games.ui.home.GamesActivity_MembersInjector;
import com.sylemex.shadow.games.ui.home.HomeContract;
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper;
import com.sylemex.shadow.home.home.di.GameActivityModule;
import com.sylemex.shadow.home.home.di.GameActivityModule_ProvideHomePresenter$games_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGameActivityComponent implements GameActivityComponent {
  /**
   * Each adapter field wraps builder.gamesComponent and asks it for one dependency on every get();
   * no adapter caches its result.
   */
  private com_sylemex_shadow_games_di_GamesComponent_getPreferencesHelper getPreferencesHelperProvider;

  /**
   * This PreferencesHelper comes from the core package and is a different type from the one above;
   * the presenter factory receives both.
   */
  private com_sylemex_shadow_games_di_GamesComponent_getCorePreferenceHelper getCorePreferenceHelperProvider;

  private com_sylemex_shadow_games_di_GamesComponent_getAccountProvider getAccountProviderProvider;

  private com_sylemex_shadow_games_di_GamesComponent_getAnalytics getAnalyticsProvider;

  private com_sylemex_shadow_games_di_GamesComponent_getNetworkManager getNetworkManagerProvider;

  private com_sylemex_shadow_games_di_GamesComponent_getBeyondService getBeyondServiceProvider;

  /**
   * DoubleCheck creates the presenter on the first get() and then keeps returning that instance,
   * locking around the first creation so that concurrent callers still get one presenter.
   */
  private Provider<HomeContract.Presenter> provideHomePresenter$games_releaseProvider;

  /**
   * The constructor is private, so instances come only from Builder.build(), which has already
   * checked both inputs.
   */
  private DaggerGameActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the six adapters must be assigned before the presenter factory is created,
   * because their references are passed into it. If the factory line ran first, it would capture
   * null providers.
   */
  private void initialize(final Builder builder) {
    this.getPreferencesHelperProvider = new com_sylemex_shadow_games_di_GamesComponent_getPreferencesHelper(builder.gamesComponent);
    this.getCorePreferenceHelperProvider = new com_sylemex_shadow_games_di_GamesComponent_getCorePreferenceHelper(builder.gamesComponent);
    this.getAccountProviderProvider = new com_sylemex_shadow_games_di_GamesComponent_getAccountProvider(builder.gamesComponent);
    this.getAnalyticsProvider = new com_sylemex_shadow_games_di_GamesComponent_getAnalytics(builder.gamesComponent);
    this.getNetworkManagerProvider = new com_sylemex_shadow_games_di_GamesComponent_getNetworkManager(builder.gamesComponent);
    this.getBeyondServiceProvider = new com_sylemex_shadow_games_di_GamesComponent_getBeyondService(builder.gamesComponent);
    // The provider arguments must line up with the parameters of the factory's create method.
    this.provideHomePresenter$games_releaseProvider = DoubleCheck.provider(GameActivityModule_ProvideHomePresenter$games_releaseFactory.create(builder.gameActivityModule, getPreferencesHelperProvider, getCorePreferenceHelperProvider, getAccountProviderProvider, getAnalyticsProvider, getNetworkManagerProvider, getBeyondServiceProvider));
  }

  @Override
  public void inject(GamesActivity activiy) {
    // Delegates to injectGamesActivity and discards the activity it returns.
    injectGamesActivity(activiy);
  }

  private GamesActivity injectGamesActivity(GamesActivity instance) {
    // The first call creates the presenter and pulls all six dependencies from the parent. Later
    // calls reuse that presenter, even for a different GamesActivity.
    GamesActivity_MembersInjector.injectPresenter(instance, provideHomePresenter$games_releaseProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters can be called in any order and more than once,
   * and the last value wins.
   */
  public static final class Builder {
    private GameActivityModule gameActivityModule;

    private GamesComponent gamesComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing input, checking the module first. For
     * example, builder().gamesComponent(c).build() throws with GameActivityModule's name.
     */
    public GameActivityComponent build() {
      if (gameActivityModule == null) {
        throw new IllegalStateException(GameActivityModule.class.getCanonicalName() + " must be set");
      }
      if (gamesComponent == null) {
        throw new IllegalStateException(GamesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGameActivityComponent(this);
    }

    public Builder gameActivityModule(GameActivityModule gameActivityModule) {
      // Null is refused here with a NullPointerException, so build() only finds null when this
      // setter was never called.
      this.gameActivityModule = Preconditions.checkNotNull(gameActivityModule);
      return this;
    }

    public Builder gamesComponent(GamesComponent gamesComponent) {
      this.gamesComponent = Preconditions.checkNotNull(gamesComponent);
      return this;
    }
  }

  /**
   * Adapts GamesComponent.getPreferencesHelper to a Provider. Each get() asks the parent again and
   * throws a NullPointerException if the parent returns null.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getPreferencesHelper implements Provider<com.sylemex.shadow.common.data.preferences.PreferencesHelper> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getPreferencesHelper(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public com.sylemex.shadow.common.data.preferences.PreferencesHelper get() {
      return Preconditions.checkNotNull(gamesComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way for the core PreferencesHelper type.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getCorePreferenceHelper implements Provider<com.valrotor.core.preferences.PreferencesHelper> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getCorePreferenceHelper(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public com.valrotor.core.preferences.PreferencesHelper get() {
      return Preconditions.checkNotNull(gamesComponent.getCorePreferenceHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way for getAccountProvider.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getAccountProvider implements Provider<AccountProvider> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getAccountProvider(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public AccountProvider get() {
      return Preconditions.checkNotNull(gamesComponent.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way for getAnalytics.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getAnalytics implements Provider<AnalyticsHelper> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getAnalytics(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public AnalyticsHelper get() {
      return Preconditions.checkNotNull(gamesComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way for getNetworkManager.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getNetworkManager implements Provider<NetworkManager> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getNetworkManager(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public NetworkManager get() {
      return Preconditions.checkNotNull(gamesComponent.getNetworkManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way for getBeyondService.
   */
  private static class com_sylemex_shadow_games_di_GamesComponent_getBeyondService implements Provider<BeyondService> {
    private final GamesComponent gamesComponent;

    com_sylemex_shadow_games_di_GamesComponent_getBeyondService(GamesComponent gamesComponent) {
      this.gamesComponent = gamesComponent;
    }

    @Override
    public BeyondService get() {
      return Preconditions.checkNotNull(gamesComponent.getBeyondService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
