/*
 * Gives a VideoViewerFragment a presenter, a video player interface and a FeaturesHelper. Shared
 * objects come from a parent ViewerComponent, and the fragment's view comes from a
 * VideoViewerModule. Unlike the picture component, it holds no cached providers: initialize only
 * stores the module and the parent. Each inject call builds a new presenter, media state
 * repository and FeaturesHelper through the module's methods. The video player interface is
 * whatever the ViewerComponent returns, so how widely it is shared depends on that parent.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.data.videoplayer.MediaStateRepository;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.mobile.ui.viewer.VideoViewerFragment;
import com.dalmenex.lima.mobile.ui.viewer.VideoViewerFragment_MembersInjector;
import com.dalmenex.lima.ui.videoplayer.VideoViewerContract;

import dagger.internal.Preconditions;

public final class DaggerVideoViewerComponent implements VideoViewerComponent {
  private VideoViewerModule videoViewerModule;

  private ViewerComponent viewerComponent;

  private DaggerVideoViewerComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new preferences-backed media state store on each call. It is reached only through
   * getPresenter, so each presenter gets its own instance over the SharedPreferences the parent
   * returns.
   */
  private MediaStateRepository getMediaStateRepository() {
    return VideoViewerModule_ProvideMediaStateRepositoryFactory.proxyProvideMediaStateRepository(
        videoViewerModule, Preconditions
            .checkNotNull(viewerComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The argument order must match provideVideoViewerContractPresenter: bus, node repository,
   * scheduler provider, then media state repository. Each value from the parent is null-checked
   * before use.
   */
  private VideoViewerContract.Presenter getPresenter() {
    return VideoViewerModule_ProvideVideoViewerContractPresenterFactory
        .proxyProvideVideoViewerContractPresenter(
            videoViewerModule,
            Preconditions.checkNotNull(viewerComponent.getBus(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(viewerComponent.getNodeRepository(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(viewerComponent.getISchedulerProvider(),
                "Cannot return null from a non-@Nullable component method"),
            getMediaStateRepository());
  }

  /**
   * Built anew for every injection, wrapping the parent's SharedPreferences after a null check.
   */
  private FeaturesHelper getFeaturesHelper() {
    return new FeaturesHelper(Preconditions
        .checkNotNull(viewerComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The Builder has already rejected null and missing values, so both fields are non-null for the
   * component's whole life.
   */
  private void initialize(final Builder builder) {
    this.videoViewerModule = builder.videoViewerModule;
    this.viewerComponent = builder.viewerComponent;
  }

  @Override
  public void inject(VideoViewerFragment fragment) {
    injectVideoViewerFragment(fragment);
  }

  /**
   * Injects the presenter first, then the player interface, then the FeaturesHelper; every call
   * creates new presenter and helper objects for the fragment.
   */
  private VideoViewerFragment injectVideoViewerFragment(VideoViewerFragment instance) {
    VideoViewerFragment_MembersInjector.injectPresenter(instance, getPresenter());
    VideoViewerFragment_MembersInjector.injectVideoPlayerInterface(instance,
        Preconditions
            .checkNotNull(viewerComponent.getVideoPlayerInterface(),
                "Cannot return null from a non-@Nullable component method"));
    VideoViewerFragment_MembersInjector.injectFeatureHelper(instance, getFeaturesHelper());
    return instance;
  }

  public static final class Builder {
    private VideoViewerModule videoViewerModule;

    private ViewerComponent viewerComponent;

    private Builder() {}

    /**
     * Both the module and the parent ViewerComponent must be set; otherwise build throws
     * IllegalStateException naming the missing type.
     */
    public VideoViewerComponent build() {
      if (videoViewerModule == null) {
        throw new IllegalStateException(VideoViewerModule.class.getCanonicalName()
            + " must be set");
      }
      if (viewerComponent == null) {
        throw new IllegalStateException(ViewerComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerVideoViewerComponent(this);
    }

    public Builder videoViewerModule(VideoViewerModule videoViewerModule) {
      this.videoViewerModule = Preconditions.checkNotNull(videoViewerModule);
      return this;
    }

    public Builder viewerComponent(ViewerComponent viewerComponent) {
      this.viewerComponent = Preconditions.checkNotNull(viewerComponent);
      return this;
    }
  }
}
