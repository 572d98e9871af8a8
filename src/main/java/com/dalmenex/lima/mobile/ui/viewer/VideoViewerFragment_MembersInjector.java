/*
 * Fills the three injected fields of an existing VideoViewerFragment. injectMembers reads each
 * provider once and assigns the presenter, then the video player interface, then the feature
 * helper. The static inject methods set a single field on their own. Like the activity injector,
 * they write the fragment's fields directly, so those fields must be visible within the package.
 */
package com.dalmenex.lima.mobile.ui.viewer;

import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.videoplayer.VideoPlayerInterface;
import com.dalmenex.lima.ui.videoplayer.VideoViewerContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoViewerFragment_MembersInjector implements MembersInjector<VideoViewerFragment> {
  private final Provider<VideoViewerContract.Presenter> presenterProvider;

  private final Provider<VideoPlayerInterface> videoPlayerInterfaceProvider;

  /**
   * The provider is named featureHelperProvider while the type is FeaturesHelper; the field it
   * fills is featureHelper.
   */
  private final Provider<FeaturesHelper> featureHelperProvider;

  public VideoViewerFragment_MembersInjector(
      Provider<VideoViewerContract.Presenter> presenterProvider,
      Provider<VideoPlayerInterface> videoPlayerInterfaceProvider,
      Provider<FeaturesHelper> featureHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.videoPlayerInterfaceProvider = videoPlayerInterfaceProvider;
    this.featureHelperProvider = featureHelperProvider;
  }

  public static MembersInjector<VideoViewerFragment> create(
      Provider<VideoViewerContract.Presenter> presenterProvider,
      Provider<VideoPlayerInterface> videoPlayerInterfaceProvider,
      Provider<FeaturesHelper> featureHelperProvider) {
    return new VideoViewerFragment_MembersInjector(presenterProvider, videoPlayerInterfaceProvider, featureHelperProvider);
  }

  /**
   * Each call pulls new values from the providers, so injecting again replaces all three fields.
   */
  @Override
  public void injectMembers(VideoViewerFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectVideoPlayerInterface(instance, videoPlayerInterfaceProvider.get());
    injectFeatureHelper(instance, featureHelperProvider.get());
  }

  public static void injectPresenter(VideoViewerFragment instance,
      VideoViewerContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectVideoPlayerInterface(VideoViewerFragment instance,
      VideoPlayerInterface videoPlayerInterface) {
    instance.videoPlayerInterface = videoPlayerInterface;
  }

  public static void injectFeatureHelper(VideoViewerFragment instance, FeaturesHelper featureHelper) {
    instance.featureHelper = featureHelper;
  }
}
