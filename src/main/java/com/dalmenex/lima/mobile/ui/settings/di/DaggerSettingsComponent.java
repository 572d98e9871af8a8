/*
 * Wires the settings graph: the Builder collects a SettingsModule and an AppComponent, initialize
 * wraps each AppComponent getter in a small provider, and those providers feed the presenter
 * factory, which DoubleCheck caches for the life of this component. Injecting a SettingsFragment
 * then sets its presenter from that cached provider and its NetworkUtils straight from
 * AppComponent. No dependency is fetched at build time; each AppComponent getter runs only when a
 * provider's get is called, so a null return surfaces as a NullPointerException during the first
 * injection rather than in build.
 */
package com.dalmenex.lima.mobile.ui.settings.di;

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.cache.CacheManager;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.debug.DebugActivity;
import com.dalmenex.lima.mobile.ui.settings.LimaSettingsActivity;
import com.dalmenex.lima.mobile.ui.settings.SettingsFragment;
import com.dalmenex.lima.mobile.ui.settings.SettingsFragment_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.settings.SettingsContract;
import com.valrotor.core.LimaCore;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * Kept only for injectSettingsFragment, which reads NetworkUtils from it on every injection
   * without caching.
   */
  private AppComponent appComponent;

  /**
   * Holds a single presenter per component, so every SettingsFragment injected through this
   * instance shares it.
   */
  private Provider<SettingsContract.Presenter> provideSettingsContractPresenterProvider;

  private AppComponentLimaCoreProvider getLimaCoreProvider;

  private AppComponentRxUploadDataSourceRpcProvider getRxUploadDataSourceRpcProvider;

  private AppComponentRxBootDataSourceRpcProvider getRxBootDataSourceRpcProvider;

  private AppComponentCacheManagerProvider getCacheManagerProvider;

  private AppComponentAppPreferencesHelperProvider getAppPreferencesHelperProvider;

  private AppComponentPreferencesHelperProvider getPreferencesHelperProvider;

  private AppComponentSchedulerProvider getISchedulerProvider;

  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point; both setters must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creating these wrappers calls no AppComponent getter yet; each one only stores the component
   * reference.
   */
  private void initialize(final Builder builder) {

    this.getLimaCoreProvider =
        new AppComponentLimaCoreProvider(builder.appComponent);

    this.getRxUploadDataSourceRpcProvider =
        new AppComponentRxUploadDataSourceRpcProvider(builder.appComponent);

    this.getRxBootDataSourceRpcProvider =
        new AppComponentRxBootDataSourceRpcProvider(builder.appComponent);

    this.getCacheManagerProvider =
        new AppComponentCacheManagerProvider(builder.appComponent);

    this.getAppPreferencesHelperProvider =
        new AppComponentAppPreferencesHelperProvider(builder.appComponent);

    this.getPreferencesHelperProvider =
        new AppComponentPreferencesHelperProvider(builder.appComponent);

    this.getISchedulerProvider =
        new AppComponentSchedulerProvider(builder.appComponent);

    // DoubleCheck makes the factory run at most once per component: the first get builds a
    // SettingsPresenter from all seven providers, and later gets return that same object, matching
    // the @ActivityScope on the provides method.
    this.provideSettingsContractPresenterProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSettingsContractPresenterFactory.create(
                builder.settingsModule,
                getLimaCoreProvider,
                getRxUploadDataSourceRpcProvider,
                getRxBootDataSourceRpcProvider,
                getCacheManagerProvider,
                getAppPreferencesHelperProvider,
                getPreferencesHelperProvider,
                getISchedulerProvider));

    // Assigned after the presenter wiring; nothing in initialize reads this field, so its place in
    // the order does not matter.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  /**
   * Like the LimaSettingsActivity overload below, this body is empty, so the call sets no fields.
   */
  @Override
  public void inject(DebugActivity.DebugFragment fragment) {
  }

  @Override
  public void inject(LimaSettingsActivity activity) {
  }

  /**
   * The presenter is resolved first, which on the first call creates it, and NetworkUtils is read
   * second; a null NetworkUtils throws NullPointerException after the presenter field is already
   * set.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectPresenter(
        instance, provideSettingsContractPresenterProvider.get());
    SettingsFragment_MembersInjector.injectNetworkUtils(
        instance, Preconditions.checkNotNull(
            appComponent.getNetworkUtils(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private SettingsModule settingsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory: a missing one throws IllegalStateException naming the
     * absent type, while passing null to a setter fails earlier with a NullPointerException from
     * checkNotNull.
     */
    public SettingsComponent build() {
      if (settingsModule == null) {
        throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get delegates to AppComponent anew, with no caching, and turns a null result into a
   * NullPointerException carrying the message below; the sibling wrapper classes follow the same
   * pattern.
   */
  private static class AppComponentLimaCoreProvider implements Provider<LimaCore> {
    private final AppComponent appComponent;

    AppComponentLimaCoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LimaCore get() {
      return Preconditions.checkNotNull(
          appComponent.getLimaCore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxUploadDataSourceRpcProvider implements Provider<RxUploadDataSourceRpc> {
    private final AppComponent appComponent;

    AppComponentRxUploadDataSourceRpcProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxUploadDataSourceRpc get() {
      return Preconditions.checkNotNull(
          appComponent.getRxUploadDataSourceRpc(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxBootDataSourceRpcProvider implements Provider<RxBootDataSourceRpc> {
    private final AppComponent appComponent;

    AppComponentRxBootDataSourceRpcProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBootDataSourceRpc get() {
      return Preconditions.checkNotNull(
          appComponent.getRxBootDataSourceRpc(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentCacheManagerProvider implements Provider<CacheManager> {
    private final AppComponent appComponent;

    AppComponentCacheManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(
          appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app-level PreferencesHelper from getAppPreferencesHelper; its simple name clashes
   * with the imported core PreferencesHelper, so it is written fully qualified.
   */
  private static class AppComponentAppPreferencesHelperProvider implements Provider<com.dalmenex.lima.data.preferences.PreferencesHelper> {
    private final AppComponent appComponent;

    AppComponentAppPreferencesHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.dalmenex.lima.data.preferences.PreferencesHelper get() {
      return Preconditions.checkNotNull(
          appComponent.getAppPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentPreferencesHelperProvider implements Provider<PreferencesHelper> {
    private final AppComponent appComponent;

    AppComponentPreferencesHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppComponent's scheduler provider, which the presenter factory receives as its last
   * argument.
   */
  private static class AppComponentSchedulerProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    AppComponentSchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getISchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
