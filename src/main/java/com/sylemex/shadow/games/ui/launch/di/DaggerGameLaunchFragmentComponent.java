/*
 * Fills a GameLaunchFragment's presenter from a GameLaunchFragmentModule and a parent
 * GamesComponent, and the Builder requires both before build(). On each inject it asks the parent
 * for the repository, shadow service and analytics helper, null-checks each one, and passes them
 * through the static proxy to the module's provideGamesPresenter.
 */
package com.sylemex.shadow.games.ui.launch.di;

import com.sylemex.shadow.games.di.GamesComponent;
import com.sylemex.shadow.games.ui.launch.GameLaunchContract;
import com.sylemex.shadow.games.ui.launch.GameLaunchFragment;
import com.sylemex.shadow.games.ui.launch.GameLaunchFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGameLaunchFragmentComponent implements GameLaunchFragmentComponent {
  private GameLaunchFragmentModule gameLaunchFragmentModule;

  private GamesComponent gamesComponent;

  private DaggerGameLaunchFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached, so every call reaches through GamesComponent and the module again. A null
   * from any of the three parent getters throws NullPointerException with this message before the
   * module is called.
   */
  private GameLaunchContract.Presenter getPresenter() {
    return GameLaunchFragmentModule_ProvideGamesPresenterFactory.proxyProvideGamesPresenter(gameLaunchFragmentModule, Preconditions.checkNotNull(gamesComponent.getGameRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(gamesComponent.getShadowService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(gamesComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.gameLaunchFragmentModule = builder.gameLaunchFragmentModule;
    this.gamesComponent = builder.gamesComponent;
  }

  @Override
  public void inject(GameLaunchFragment gameLaunchFragment) {
    injectGameLaunchFragment(gameLaunchFragment);
  }

  private GameLaunchFragment injectGameLaunchFragment(GameLaunchFragment instance) {
    GameLaunchFragment_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  public static final class Builder {
    private GameLaunchFragmentModule gameLaunchFragmentModule;

    private GamesComponent gamesComponent;

    private Builder() {
    }

    /**
     * Checking both here makes a missing dependency fail at build time with an
     * IllegalStateException that names the type, instead of as a NullPointerException on the first
     * inject.
     */
    public GameLaunchFragmentComponent build() {
      if (gameLaunchFragmentModule == null) {
        throw new IllegalStateException(GameLaunchFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (gamesComponent == null) {
        throw new IllegalStateException(GamesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGameLaunchFragmentComponent(this);
    }

    public Builder gameLaunchFragmentModule(GameLaunchFragmentModule gameLaunchFragmentModule) {
      // A null argument is rejected at once, so a field stays null only if its setter was never
      // called, and build() catches that.
      this.gameLaunchFragmentModule = Preconditions.checkNotNull(gameLaunchFragmentModule);
      return this;
    }

    public Builder gamesComponent(GamesComponent gamesComponent) {
      this.gamesComponent = Preconditions.checkNotNull(gamesComponent);
      return this;
    }
  }
}
