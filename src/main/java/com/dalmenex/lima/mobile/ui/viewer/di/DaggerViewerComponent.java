/*
 * Wires the player screen: it injects PlayerViewerActivity with a foreground state manager, a
 * LibVLC instance, a VLC-backed media player and a viewer presenter. It also serves as the parent
 * that DaggerVideoViewerComponent reads from, exposing the bus, scheduler, repository,
 * preferences, LibVLC and video player interface. Most values come from an AppComponent, either
 * through small Provider adapters or through accessors, and both call it on every request and
 * reject null. LibVLC, the video player interface and the presenter are each wrapped in
 * DoubleCheck, so one component instance hands out a single copy of each. initialize must create
 * the LibVLC provider before the video player interface provider that uses it.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.viewer.PlayerViewerActivity;
import com.dalmenex.lima.mobile.ui.viewer.PlayerViewerActivity_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.ui.videoplayer.VLCVideoPlayer;
import com.dalmenex.lima.ui.videoplayer.VideoPlayerInterface;
import com.dalmenex.lima.ui.viewer.ViewerContract;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

public final class DaggerViewerComponent implements ViewerComponent {
  /**
   * Kept for the accessor methods and for activity injection, which call the AppComponent directly
   * instead of going through the adapter providers.
   */
  private AppComponent appComponent;

  private Provider<Context> provideAppContextProvider;

  private Provider<LibVLC> provideLibVLCProvider;

  private Provider<VideoPlayerInterface> provideVideoPlayerInterfaceProvider;

  private AppComponentNodeRepository getNodeRepositoryProvider;

  private AppComponentISchedulerProvider getISchedulerProvider;

  private AppComponentBus getBusProvider;

  private AppComponentDownloadHelper getDownloadHelperProvider;

  private Provider<ViewerContract.Presenter> provideViewerContractPresenterProvider;

  private DaggerViewerComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call wraps the shared, memoized LibVLC in a new VLCVideoPlayer, so the activity's media
   * player is a separate object from the memoized video player interface.
   */
  private VLCVideoPlayer getVLCVideoPlayer() {
    return new VLCVideoPlayer(provideLibVLCProvider.get());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;

    // This context provider is used only by the LibVLC factory below.
    this.provideAppContextProvider = new AppComponentAppContext(builder.appComponent);

    // Must run before the video player interface provider is built, because that provider captures
    // this reference. Through DoubleCheck, the app context is fetched and LibVLC built only on the
    // first get.
    this.provideLibVLCProvider = DoubleCheck
        .provider(ViewerModule_ProvideLibVLCFactory
            .create(builder.viewerModule, provideAppContextProvider));

    this.provideVideoPlayerInterfaceProvider = DoubleCheck
        .provider(ViewerModule_ProvideVideoPlayerInterfaceFactory
            .create(builder.viewerModule, provideLibVLCProvider));

    this.getNodeRepositoryProvider = new AppComponentNodeRepository(builder.appComponent);

    this.getISchedulerProvider = new AppComponentISchedulerProvider(builder.appComponent);

    this.getBusProvider = new AppComponentBus(builder.appComponent);

    this.getDownloadHelperProvider = new AppComponentDownloadHelper(builder.appComponent);

    // Memoized, so every inject on this component receives the same presenter. Its four
    // dependencies are read from the AppComponent only when that presenter is first built.
    this.provideViewerContractPresenterProvider =
        DoubleCheck.provider(
            ViewerModule_ProvideViewerContractPresenterFactory
                .create(builder.viewerModule, getNodeRepositoryProvider,
                    getISchedulerProvider, getBusProvider,
                    getDownloadHelperProvider));
  }

  /**
   * Accessors like this one fulfil ViewerComponent for child components. They read the
   * AppComponent on every call and apply the same null check as the provider adapters.
   */
  @Override
  public Bus getBus() {
    return Preconditions.checkNotNull(appComponent.getBus(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ISchedulerProvider getISchedulerProvider() {
    return Preconditions.checkNotNull(appComponent.getISchedulerProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the same memoized LibVLC that activity injection and the video player interface use.
   */
  @Override
  public LibVLC getLibVLC() {
    return provideLibVLCProvider.get();
  }

  @Override
  public NodeRepository getNodeRepository() {
    return Preconditions.checkNotNull(appComponent.getNodeRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return Preconditions.checkNotNull(appComponent.getSharedPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VideoPlayerInterface getVideoPlayerInterface() {
    // Gives child components the single memoized player interface, built from the shared LibVLC on
    // first use.
    return provideVideoPlayerInterfaceProvider.get();
  }

  @Override
  public void inject(PlayerViewerActivity activity) {
    injectPlayerViewerActivity(activity);
  }

  /**
   * Injects in a fixed order: foreground state manager, LibVLC, a new media player built on that
   * LibVLC, then the memoized presenter. LibVLC is created on its first get if nothing has
   * requested it yet.
   */
  private PlayerViewerActivity injectPlayerViewerActivity(PlayerViewerActivity instance) {
    PlayerViewerActivity_MembersInjector
        .injectAppForegroundStateManager(instance, Preconditions.checkNotNull(
            appComponent.getAppForegroundStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    PlayerViewerActivity_MembersInjector
        .injectLibVlc(instance, provideLibVLCProvider.get());
    PlayerViewerActivity_MembersInjector
        .injectMediaPlayer(instance, getVLCVideoPlayer());
    PlayerViewerActivity_MembersInjector
        .injectPresenter(instance, provideViewerContractPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ViewerModule viewerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the ViewerModule and the AppComponent must be set; otherwise build throws
     * IllegalStateException naming the missing type.
     */
    public ViewerComponent build() {
      if (viewerModule == null) {
        throw new IllegalStateException(ViewerModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerViewerComponent(this);
    }

    public Builder viewerModule(ViewerModule viewerModule) {
      this.viewerModule = Preconditions.checkNotNull(viewerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentNodeRepository implements Provider<NodeRepository> {
    private final AppComponent appComponent;

    AppComponentNodeRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NodeRepository get() {
      return Preconditions.checkNotNull(appComponent.getNodeRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentISchedulerProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    AppComponentISchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentBus implements Provider<Bus> {
    private final AppComponent appComponent;

    AppComponentBus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(appComponent.getBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app context for LibVLC creation through the AppComponent's provideAppContext
   * method, rejecting null.
   */
  private static class AppComponentAppContext implements Provider<Context> {
    private final AppComponent appComponent;

    AppComponentAppContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.provideAppContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentDownloadHelper implements Provider<DownloadHelper> {
    private final AppComponent appComponent;

    AppComponentDownloadHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DownloadHelper get() {
      return Preconditions.checkNotNull(appComponent.getDownloadHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
