/*
 * Wires a BrowseFragment with a features helper, a preferences helper and a browse presenter. A
 * Builder collects a BrowsePresenterModule and an AppComponent. initialize creates
 * AppComponent-backed providers that defer their lookups to get() and feeds them to the presenter
 * factory, whose result DoubleCheck memoizes. inject then sets the three fields, so every fragment
 * injected by one component shares one presenter but gets its own new FeaturesHelper.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.browse.BrowseFragment;
import com.dalmenex.lima.mobile.ui.browse.BrowseFragment_MembersInjector;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.browse.BrowseContract;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.rpc.status.StatusDataSource;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBrowseFragmentComponent implements BrowseFragmentComponent {
  /**
   * Read by getFeaturesHelper and injectBrowseFragment for lookups that are not routed through a
   * provider.
   */
  private AppComponent appComponent;

  private NodeRepositoryProvider nodeRepositoryProvider;

  private SchedulerProviderProvider schedulerProviderProvider;

  private BusProvider busProvider;

  private AppPreferencesHelperProvider appPreferencesHelperProvider;

  private NodeStatusUtilsProvider nodeStatusUtilsProvider;

  private StatusDataSourceProvider statusDataSourceProvider;

  private RxUploadDataSourceRpcProvider rxUploadDataSourceRpcProvider;

  /**
   * Memoized with DoubleCheck, so one presenter is created per component, on the first get().
   */
  private Provider<BrowseContract.Presenter> provideBrowseContractPresenterProvider;

  private DaggerBrowseFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new FeaturesHelper on each call from the app's shared preferences, with nothing
   * cached. A null SharedPreferences throws NullPointerException before the helper is constructed.
   */
  private FeaturesHelper getFeaturesHelper() {
    return new FeaturesHelper(
        Preconditions.checkNotNull(
            appComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * All seven AppComponent-backed providers are created before the presenter factory because it
   * captures them as arguments; moving that call earlier would hand it null fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;

    this.nodeRepositoryProvider =
        new NodeRepositoryProvider(builder.appComponent);

    this.schedulerProviderProvider =
        new SchedulerProviderProvider(builder.appComponent);

    this.busProvider =
        new BusProvider(builder.appComponent);

    this.appPreferencesHelperProvider =
        new AppPreferencesHelperProvider(builder.appComponent);

    this.nodeStatusUtilsProvider =
        new NodeStatusUtilsProvider(builder.appComponent);

    this.statusDataSourceProvider =
        new StatusDataSourceProvider(builder.appComponent);

    this.rxUploadDataSourceRpcProvider =
        new RxUploadDataSourceRpcProvider(builder.appComponent);

    // Nothing is constructed here. DoubleCheck defers the factory until the first get(), which
    // happens inside injectBrowseFragment.
    this.provideBrowseContractPresenterProvider =
        DoubleCheck.provider(
            BrowsePresenterModule_ProvideBrowseContractPresenterFactory.create(
                builder.browsePresenterModule,
                nodeRepositoryProvider,
                schedulerProviderProvider,
                busProvider,
                appPreferencesHelperProvider,
                nodeStatusUtilsProvider,
                statusDataSourceProvider,
                rxUploadDataSourceRpcProvider));
  }

  @Override
  public void inject(BrowseFragment browseFragment) {
    injectBrowseFragment(browseFragment);
  }

  /**
   * The features helper is built fresh and the preferences helper is fetched directly on each
   * call; only the presenter comes from the memoized provider. If any lookup throws, the fields
   * assigned before it stay set.
   */
  private BrowseFragment injectBrowseFragment(BrowseFragment instance) {
    BrowseFragment_MembersInjector.injectFeaturesHelper(instance, getFeaturesHelper());
    BrowseFragment_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAppPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BrowseFragment_MembersInjector.injectPresenter(
        instance,
        provideBrowseContractPresenterProvider.get());
    return instance;
  }

  /**
   * Both inputs are required. build() checks the module first, so when neither is set the error
   * names BrowsePresenterModule.
   */
  public static final class Builder {
    private BrowsePresenterModule browsePresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public BrowseFragmentComponent build() {
      if (browsePresenterModule == null) {
        throw new IllegalStateException(BrowsePresenterModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBrowseFragmentComponent(this);
    }

    public Builder browsePresenterModule(BrowsePresenterModule browsePresenterModule) {
      // A null argument throws NullPointerException here rather than deferring the failure to
      // build().
      this.browsePresenterModule = Preconditions.checkNotNull(browsePresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Passed only to the presenter factory; it queries AppComponent on each get().
   */
  private static class RxUploadDataSourceRpcProvider implements Provider<RxUploadDataSourceRpc> {
    private final AppComponent appComponent;

    RxUploadDataSourceRpcProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxUploadDataSourceRpc get() {
      return Preconditions.checkNotNull(
          appComponent.getRxUploadDataSourceRpc(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Last-but-one AppComponent-backed argument to the presenter factory; its lookup is deferred
   * until get().
   */
  private static class StatusDataSourceProvider implements Provider<StatusDataSource> {
    private final AppComponent appComponent;

    StatusDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatusDataSource get() {
      return Preconditions.checkNotNull(
          appComponent.getStatusDataSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies node status utilities to the presenter factory only.
   */
  private static class NodeStatusUtilsProvider implements Provider<NodeStatusUtils> {
    private final AppComponent appComponent;

    NodeStatusUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NodeStatusUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getNodeStatusUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the same getter that injectBrowseFragment uses directly for the fragment's own
   * preferences field.
   */
  private static class AppPreferencesHelperProvider implements Provider<PreferencesHelper> {
    private final AppComponent appComponent;

    AppPreferencesHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(
          appComponent.getAppPreferencesHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A null Bus from AppComponent surfaces as NullPointerException when get() is called.
   */
  private static class BusProvider implements Provider<Bus> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(
          appComponent.getBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives the presenter factory its scheduler source; each get() repeats the AppComponent lookup.
   */
  private static class SchedulerProviderProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * First AppComponent-backed argument given to the presenter factory.
   */
  private static class NodeRepositoryProvider implements Provider<NodeRepository> {
    private final AppComponent appComponent;

    NodeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NodeRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getNodeRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
