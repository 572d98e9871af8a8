/*
 * Injects a HomeDashboardFragment's presenter, which HomeDashboardModule builds from a
 * CoreNodeRepository read from a parent HomeComponent. initialize wraps the parent getter in a
 * small Provider and passes it with the module to the presenter factory. It then wraps that
 * factory in DoubleCheck, so the presenter is created on the first inject and the same instance
 * goes to every later inject on this component. The Builder requires both the module and the
 * parent before build().
 */
package com.sylemex.shadow.home.di;

import com.sylemex.shadow.home.ui.homedashboard.HomeDashboardContract;
import com.sylemex.shadow.home.ui.homedashboard.HomeDashboardFragment;
import com.sylemex.shadow.home.ui.homedashboard.HomeDashboardFragment_MembersInjector;
import com.dalmenex.lima.data.repository.CoreNodeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class DaggerHomeDashboardComponent implements HomeDashboardComponent {
  /**
   * Adapts HomeComponent.getCoreNodeRepository to the Provider interface the factory expects. The
   * repository is requested only when the presenter is first built.
   */
  private com_sylemex_shadow_home_di_HomeComponent_getCoreNodeRepository getCoreNodeRepositoryProvider;

  private Provider<HomeDashboardContract.Presenter> provideHomePresenter$home_releaseProvider;

  private DaggerHomeDashboardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getCoreNodeRepositoryProvider = new com_sylemex_shadow_home_di_HomeComponent_getCoreNodeRepository(builder.homeComponent);
    // DoubleCheck keeps the result of the first get() and uses locking, so the factory and the
    // repository lookup run at most once per component instance.
    this.provideHomePresenter$home_releaseProvider = DoubleCheck.provider(HomeDashboardModule_ProvideHomePresenter$home_releaseFactory.create(builder.homeDashboardModule, getCoreNodeRepositoryProvider));
  }

  @Override
  public void inject(HomeDashboardFragment homeDashboardFragment) {
    injectHomeDashboardFragment(homeDashboardFragment);
  }

  private HomeDashboardFragment injectHomeDashboardFragment(HomeDashboardFragment instance) {
    // The first inject creates the presenter, and later injects, even into different fragments,
    // receive the cached instance.
    HomeDashboardFragment_MembersInjector.injectPresenter(instance, provideHomePresenter$home_releaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeDashboardModule homeDashboardModule;

    private HomeComponent homeComponent;

    private Builder() {
    }

    public HomeDashboardComponent build() {
      if (homeDashboardModule == null) {
        throw new IllegalStateException(HomeDashboardModule.class.getCanonicalName() + " must be set");
      }
      if (homeComponent == null) {
        throw new IllegalStateException(HomeComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeDashboardComponent(this);
    }

    public Builder homeDashboardModule(HomeDashboardModule homeDashboardModule) {
      this.homeDashboardModule = Preconditions.checkNotNull(homeDashboardModule);
      return this;
    }

    public Builder homeComponent(HomeComponent homeComponent) {
      this.homeComponent = Preconditions.checkNotNull(homeComponent);
      return this;
    }
  }

  private static class com_sylemex_shadow_home_di_HomeComponent_getCoreNodeRepository implements Provider<CoreNodeRepository> {
    private final HomeComponent homeComponent;

    com_sylemex_shadow_home_di_HomeComponent_getCoreNodeRepository(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public CoreNodeRepository get() {
      // Reads the parent on every get(), but the DoubleCheck wrapper in initialize limits this to
      // the single presenter build.
      return Preconditions.checkNotNull(homeComponent.getCoreNodeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
