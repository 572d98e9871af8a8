/*
 * Wires a NodeActionActivity to its collaborators. A Builder collects a BrowseActivityModule and
 * an AppComponent, and the constructor runs initialize once to build a graph of providers. inject
 * then pulls from that graph into the activity's fields. DoubleCheck memoizes the two presenters
 * and the navigator, so one component hands the same objects to every activity it injects. The
 * nested AppComponent-backed providers defer each lookup until get() and throw
 * NullPointerException if the lookup returns null.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity;
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity_MembersInjector;
import com.dalmenex.lima.mobile.ui.music.MusicControlsActivity_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;
import com.dalmenex.lima.ui.nodeaction.NodeActionContract;
import com.dalmenex.lima.utils.Bus;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBrowseActivityComponent implements BrowseActivityComponent {
  /**
   * Read only by injectNodeActionActivity for its direct getter calls; the nested providers keep
   * their own reference taken from the builder.
   */
  private AppComponent appComponent;

  /**
   * Not memoized, so each get() asks the module for the view again; it feeds only the node action
   * presenter factory.
   */
  private BrowseActivityModule_ProvideNodeActionContractView$mobile_classicShadowReleaseFactory
      provideNodeActionContractView$mobile_classicShadowReleaseProvider;

  private SchedulerProviderProvider schedulerProviderProvider;

  private BusProvider busProvider;

  private NodeStatusUtilsProvider nodeStatusUtilsProvider;

  private AppPreferencesHelperProvider appPreferencesHelperProvider;

  private DownloadHelperProvider downloadHelperProvider;

  private NodeRepositoryProvider nodeRepositoryProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the first get() creates the presenter and every later
   * get() on this component returns that same object.
   */
  private Provider<NodeActionContract.Presenter>
      provideNodeActionContractPresenter$mobile_classicShadowReleaseProvider;

  private Provider<NodeActionContract.Navigator>
      provideBrowseContractNavigator$mobile_classicShadowReleaseProvider;

  private MetaRepositoryProvider metaRepositoryProvider;

  private Provider<PlaybackControllerContract.Presenter>
        providePlaybackControllerContractPresenter$mobile_classicShadowReleaseProvider;

  /**
   * Not memoized; passed only to the playback presenter factory.
   */
  private BrowseActivityModule_ProvidePlaybackControllerContractView$mobile_classicShadowReleaseFactory
        providePlaybackControllerContractView$mobile_classicShadowReleaseProvider;

  private DaggerBrowseActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider fields passed to it at call time, and
   * a field read before its assignment would be captured as null. For example, the playback
   * presenter factory takes the view, scheduler and meta repository providers, so those are
   * created just above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.providePlaybackControllerContractView$mobile_classicShadowReleaseProvider =
            BrowseActivityModule_ProvidePlaybackControllerContractView$mobile_classicShadowReleaseFactory
            .create(builder.browseActivityModule);

    this.schedulerProviderProvider =
        new SchedulerProviderProvider(builder.appComponent);

    this.metaRepositoryProvider =
        new MetaRepositoryProvider(builder.appComponent);

    this.providePlaybackControllerContractPresenter$mobile_classicShadowReleaseProvider =
            DoubleCheck.provider(
                BrowseActivityModule_ProvidePlaybackControllerContractPresenter$mobile_classicShadowReleaseFactory
                .create(
                    builder.browseActivityModule,
                        providePlaybackControllerContractView$mobile_classicShadowReleaseProvider,
                    schedulerProviderProvider,
                    metaRepositoryProvider));

    // Only injectNodeActionActivity reads this field; every provider in this method takes
    // builder.appComponent directly.
    this.appComponent = builder.appComponent;

    this.provideBrowseContractNavigator$mobile_classicShadowReleaseProvider =
        DoubleCheck.provider(
            BrowseActivityModule_ProvideBrowseContractNavigator$mobile_classicShadowReleaseFactory.create(
                builder.browseActivityModule));

    this.nodeRepositoryProvider =
        new NodeRepositoryProvider(builder.appComponent);

    this.provideNodeActionContractView$mobile_classicShadowReleaseProvider =
        BrowseActivityModule_ProvideNodeActionContractView$mobile_classicShadowReleaseFactory.create(
            builder.browseActivityModule);

    this.busProvider =
        new BusProvider(builder.appComponent);

    this.nodeStatusUtilsProvider =
        new NodeStatusUtilsProvider(builder.appComponent);

    this.appPreferencesHelperProvider =
        new AppPreferencesHelperProvider(builder.appComponent);

    this.downloadHelperProvider =
        new DownloadHelperProvider(builder.appComponent);

    // Built last because it consumes seven providers created above, including the scheduler
    // provider that the playback presenter factory also received.
    this.provideNodeActionContractPresenter$mobile_classicShadowReleaseProvider =
        DoubleCheck.provider(
            BrowseActivityModule_ProvideNodeActionContractPresenter$mobile_classicShadowReleaseFactory
            .create(
                builder.browseActivityModule,
                nodeRepositoryProvider,
                provideNodeActionContractView$mobile_classicShadowReleaseProvider,
                schedulerProviderProvider,
                busProvider,
                nodeStatusUtilsProvider,
                appPreferencesHelperProvider,
                downloadHelperProvider));

  }

  @Override
  public void inject(NodeActionActivity nodeActionActivity) {
    // The returned instance is discarded, since the activity is filled in place.
    injectNodeActionActivity(nodeActionActivity);
  }

  /**
   * Sets seven fields. The four direct AppComponent getters run on every injection, while the
   * three memoized providers return their cached objects after the first injection. A null from
   * any getter throws NullPointerException with the given message, and the fields assigned before
   * it stay set, so the activity is left partly injected.
   */
  private NodeActionActivity injectNodeActionActivity(NodeActionActivity instance) {
    MusicControlsActivity_MembersInjector.injectMediaControlsPresenter(
            instance,
            providePlaybackControllerContractPresenter$mobile_classicShadowReleaseProvider.get()
    );

    NodeActionActivity_MembersInjector.injectAppForegroundStateManager(
            instance,
            Preconditions.checkNotNull(
                    appComponent.getAppForegroundStateManager(),
                    "Cannot return null from a non-@Nullable component method"
            )
    );

    NodeActionActivity_MembersInjector.injectLimaCore(
            instance,
            Preconditions.checkNotNull(
                    appComponent.getLimaCore(),
                    "Cannot return null from a non-@Nullable component method"
            )
    );
    NodeActionActivity_MembersInjector.injectNavigator(
        instance,
        provideBrowseContractNavigator$mobile_classicShadowReleaseProvider.get());
    NodeActionActivity_MembersInjector.injectPresenter(
        instance,
        provideNodeActionContractPresenter$mobile_classicShadowReleaseProvider.get());
    // Same getter that appPreferencesHelperProvider calls on behalf of the node action presenter.
    NodeActionActivity_MembersInjector.injectPreferenceHelper(
            instance,
            Preconditions.checkNotNull(
                    appComponent.getAppPreferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"
            )
    );
    NodeActionActivity_MembersInjector.injectNodeParser(
            instance,
            Preconditions.checkNotNull(
                    appComponent.getParser(),
                    "Cannot return null from a non-@Nullable component method"
            )
    );
    return instance;
  }

  /**
   * Both inputs are required. build() checks the module first, so when neither is set the error
   * names BrowseActivityModule.
   */
  public static final class Builder {
    private BrowseActivityModule browseActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public BrowseActivityComponent build() {
      if (browseActivityModule == null) {
        throw new IllegalStateException(BrowseActivityModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBrowseActivityComponent(this);
    }

    public Builder browseActivityModule(BrowseActivityModule browseActivityModule) {
      // A null argument throws NullPointerException here, so build()'s IllegalStateException fires
      // only when a setter was never called.
      this.browseActivityModule = Preconditions.checkNotNull(browseActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Queries AppComponent on every get() instead of caching; used only by the node action presenter
   * factory.
   */
  private static class DownloadHelperProvider implements Provider<DownloadHelper> {
    private final AppComponent appComponent;

    DownloadHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DownloadHelper get() {
      return Preconditions.checkNotNull(
          appComponent.getDownloadHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the node action presenter factory; it returns whatever getAppPreferencesHelper yields,
   * the same call injectNodeActionActivity makes directly.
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
   * Only the node action presenter factory receives this provider in this component.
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
   * Passed only to the node action presenter factory; a null Bus surfaces as NullPointerException
   * when get() is called.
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
   * First AppComponent-backed argument given to the node action presenter factory.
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

  /**
   * Used only by the playback presenter factory, alongside the scheduler provider.
   */
  private static class  MetaRepositoryProvider implements Provider<MetaRepository> {
    private final AppComponent appComponent;

    MetaRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MetaRepository get() {
      return Preconditions.checkNotNull(
              appComponent.getMetaRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One instance is created in initialize and shared by both presenter factories.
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
}
