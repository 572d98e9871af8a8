/*
 * Provides the video viewer presenter and a preferences-backed media state repository, binding the
 * fragment's view passed to the constructor. Neither method is scoped, so each request builds new
 * objects.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import android.content.SharedPreferences;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.data.videoplayer.MediaStateRepository;
import com.dalmenex.lima.data.videoplayer.PreferencesMediaStateRepository;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.videoplayer.VideoViewerContract;
import com.dalmenex.lima.ui.videoplayer.VideoViewerPresenter;
import com.dalmenex.lima.utils.Bus;

import dagger.Provides;

@FragmentScope
@dagger.Module
public class VideoViewerModule {

  private final VideoViewerContract.View view;

  public VideoViewerModule(VideoViewerContract.View view) {
    this.view = view;
  }

  /**
   * Unscoped, so each request builds a new PreferencesMediaStateRepository over the given
   * SharedPreferences.
   */
  @Provides
  MediaStateRepository provideMediaStateRepository(SharedPreferences sharedPreferences) {
    return new PreferencesMediaStateRepository(sharedPreferences);
  }

  /**
   * Also unscoped, so each injection creates a new VideoViewerPresenter. The presenter's
   * constructor takes the scheduler provider before the node repository, the reverse of this
   * method's parameter order.
   */
  @Provides
  VideoViewerContract.Presenter provideVideoViewerContractPresenter(Bus bus, NodeRepository nodeRepository,
                                                                    ISchedulerProvider iSchedulerProvider, MediaStateRepository mediaStateRepository) {
    return new VideoViewerPresenter(bus, iSchedulerProvider, nodeRepository, mediaStateRepository, view);
  }
}
