/*
 * Wires HomeActivity's presenter from a parent HomeComponent and a HomeActivityModule. The Builder
 * must receive both before build. initialize then wraps six HomeComponent getters as providers and
 * feeds them, together with the module, into the presenter factory, which is memoized through
 * DoubleCheck. inject passes the activity to HomeActivity_MembersInjector's static injectPresenter
 * along with that memoized presenter, so each component instance gives one presenter to every
 * activity it injects.
 */
package com.sylemex.shadow.home.ui.home.di;

import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.sylemex.shadow.home.di.HomeComponent;
import com.sylemex.shadow.home.ui.home.HomeActivity;
import com.sylemex.shadow.home.ui.home.HomeActivityContract;
import com.sylemex.shadow.home.ui.home.HomeActivity_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeActivityComponent implements HomeActivityComponent {
  /**
   * Each adapter field below forwards to one HomeComponent getter on every get call and holds no
   * value of its own.
   */
  private com_sylemex_shadow_home_di_HomeComponent_getBeyondService getBeyondServiceProvider;

  private com_sylemex_shadow_home_di_HomeComponent_getPreferencesHelper getPreferencesHelperProvider;

  private com_sylemex_shadow_home_di_HomeComponent_getCorePreferencesHelper getCorePreferencesHelperProvider;

  private com_sylemex_shadow_home_di_HomeComponent_getNetworkManager getNetworkManagerProvider;

  private com_sylemex_shadow_home_di_HomeComponent_getShadowService getShadowServiceProvider;

  private com_sylemex_shadow_home_di_HomeComponent_getProvider getProvider;

  /**
   * This memoized provider builds the presenter on its first get. Later gets on the same component
   * return that same instance.
   */
  private Provider<HomeActivityContract.Presenter> provideHomePresenter$home_releaseProvider;

  private DaggerHomeActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The six adapters are assigned first because the factory's create call reads these fields.
   * Creating the factory before them would store nulls, which would fail later on get.
   */
  private void initialize(final Builder builder) {
    this.getBeyondServiceProvider = new com_sylemex_shadow_home_di_HomeComponent_getBeyondService(builder.homeComponent);
    this.getPreferencesHelperProvider = new com_sylemex_shadow_home_di_HomeComponent_getPreferencesHelper(builder.homeComponent);
    this.getCorePreferencesHelperProvider = new com_sylemex_shadow_home_di_HomeComponent_getCorePreferencesHelper(builder.homeComponent);
    this.getNetworkManagerProvider = new com_sylemex_shadow_home_di_HomeComponent_getNetworkManager(builder.homeComponent);
    this.getShadowServiceProvider = new com_sylemex_shadow_home_di_HomeComponent_getShadowService(builder.homeComponent);
    this.getProvider = new com_sylemex_shadow_home_di_HomeComponent_getProvider(builder.homeComponent);
    // DoubleCheck.provider delays building the presenter and every dependency until the first get,
    // then reuses the result for the life of this component, including under concurrent calls. The
    // adapters are passed in the factory's constructor order: beyond service, preferences, core
    // preferences, network manager, shadow service, scheduler provider.
    this.provideHomePresenter$home_releaseProvider = DoubleCheck.provider(HomeActivityModule_ProvideHomePresenter$home_releaseFactory.create(builder.homeActivityModule, getBeyondServiceProvider, getPreferencesHelperProvider, getCorePreferencesHelperProvider, getNetworkManagerProvider, getShadowServiceProvider, getProvider));
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  /**
   * Calls the static injectPresenter directly rather than creating a HomeActivity_MembersInjector,
   * and returns the same activity it was given.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectPresenter(instance, provideHomePresenter$home_releaseProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with a
   * NullPointerException, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private HomeActivityModule homeActivityModule;

    private HomeComponent homeComponent;

    private Builder() {
    }

    /**
     * A missing input causes an IllegalStateException naming that type. The module is checked
     * before the parent component, so a builder missing both reports the module.
     */
    public HomeActivityComponent build() {
      if (homeActivityModule == null) {
        throw new IllegalStateException(HomeActivityModule.class.getCanonicalName() + " must be set");
      }
      if (homeComponent == null) {
        throw new IllegalStateException(HomeComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeActivityComponent(this);
    }

    public Builder homeActivityModule(HomeActivityModule homeActivityModule) {
      this.homeActivityModule = Preconditions.checkNotNull(homeActivityModule);
      return this;
    }

    public Builder homeComponent(HomeComponent homeComponent) {
      this.homeComponent = Preconditions.checkNotNull(homeComponent);
      return this;
    }
  }

  /**
   * Adapts HomeComponent.getBeyondService into a Provider. A null from the parent becomes a
   * NullPointerException carrying the component-method message, and the same pattern holds for the
   * adapters below.
   */
  private static class com_sylemex_shadow_home_di_HomeComponent_getBeyondService implements Provider<BeyondService> {
    private final HomeComponent homeComponent;

    com_sylemex_shadow_home_di_HomeComponent_getBeyondService(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public BeyondService get() {
      return Preconditions.checkNotNull(homeComponent.getBeyondService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The PreferencesHelper here is the imported com.valrotor.core type. The adapter for
   * getPreferencesHelper uses the fully qualified shadow common type instead.
   */
  private static class com_sylemex_shadow_home_di_HomeComponent_getCorePreferencesHelper implements Provider<PreferencesHelper> {
    private final HomeComponent homeComponent;

    com_sylemex_shadow_home_di_HomeComponent_getCorePreferencesHelper(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(homeComponent.getCorePreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_sylemex_shadow_home_di_HomeComponent_getNetworkManager implements Provider<NetworkManager> {
    private final HomeComponent homeComponent;

    com_sylemex_shadow_home_di_HomeComponent_getNetworkManager(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public NetworkManager get() {
      return Preconditions.checkNotNull(homeComponent.getNetworkManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_sylemex_shadow_home_di_HomeComponent_getPreferencesHelper implements Provider<com.sylemex.shadow.common.data.preferences.PreferencesHelper> {
    private final HomeComponent homeComponent;

    com_sylemex_shadow_home_di_HomeComponent_getPreferencesHelper(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public com.sylemex.shadow.common.data.preferences.PreferencesHelper get() {
      return Preconditions.checkNotNull(homeComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ISchedulerProvider returned by HomeComponent.getProvider. Its field in the
   * component is named getProvider.
   */
  private static class com_sylemex_shadow_home_di_HomeComponent_getProvider implements Provider<ISchedulerProvider> {
    private final HomeComponent homeComponent;

    com_sylemex_shadow_home_di_HomeComponent_getProvider(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(homeComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The ShadowService supplied here is passed to the presenter factory as its fifth dependency.
   */
  private static class com_sylemex_shadow_home_di_HomeComponent_getShadowService implements Provider<ShadowService> {
    private final HomeComponent homeComponent;

    com_sylemex_shadow_home_di_HomeComponent_getShadowService(HomeComponent homeComponent) {
      this.homeComponent = homeComponent;
    }

    @Override
    public ShadowService get() {
      return Preconditions.checkNotNull(homeComponent.getShadowService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
