/*
 * Supplies the browse screen's Dagger bindings for two contract pairs: node actions and the
 * playback controller. The caller builds the module with both view objects, which are handed back
 * as their contract View types. Dagger feeds those views to NodeActionPresenter and
 * PlaybackControllerPresenter. It also passes in repositories, the scheduler provider, the bus and
 * helpers from AppComponent. The navigator and presenters are @ActivityScope, so each component
 * instance builds them once. The view providers are unscoped and just return the constructor
 * arguments.
 */
package com.dalmenex.lima.mobile.ui.browse.di

import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.di.ActivityScope
import com.dalmenex.lima.di.ApplicationScope
import com.dalmenex.lima.mobile.ui.browse.BrowseNavigator
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.service.download.DownloadHelper
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerPresenter
import com.dalmenex.lima.ui.nodeaction.NodeActionContract
import com.dalmenex.lima.ui.nodeaction.NodeActionPresenter
import com.dalmenex.lima.utils.Bus
import com.valrotor.core.utils.NodeStatusUtils

import dagger.Module
import dagger.Provides

@Module @ApplicationScope class BrowseActivityModule(
    private val view: NodeActionContract.View,
    private val viewPlaybackController: PlaybackControllerContract.View) {

  //NodeActionContract
  @Provides @ActivityScope internal fun provideBrowseContractNavigator(): NodeActionContract.Navigator {
    // Builds a fresh BrowseNavigator on each call, but @ActivityScope makes Dagger cache it for
    // the component's life.
    return BrowseNavigator();
  }

  /**
   * The view parameter is filled by provideNodeActionContractView, so it is the same view passed
   * to the module's constructor.
   */
  @Provides @ActivityScope internal fun provideNodeActionContractPresenter(
      nodeRepository: NodeRepository,
      view: NodeActionContract.View,
      provider: ISchedulerProvider,
      bus: Bus,
      nodeStatusUtils: NodeStatusUtils,
      preferencesHelper: PreferencesHelper,
      downloadHelper: DownloadHelper): NodeActionContract.Presenter {
    return NodeActionPresenter(nodeRepository, view, provider, bus, nodeStatusUtils,
        preferencesHelper, downloadHelper);
  }

  @Provides internal fun provideNodeActionContractView(): NodeActionContract.View {
    return view;
  }

  //PlaybackControllerContract
  @Provides @ActivityScope
  internal fun providePlaybackControllerContractPresenter(v: PlaybackControllerContract.View,
                                                 provider: ISchedulerProvider,
                                                 metaRepository: MetaRepository):
      PlaybackControllerContract.Presenter {
    return PlaybackControllerPresenter(v, provider, metaRepository);
  }

  @Provides internal fun providePlaybackControllerContractView(): PlaybackControllerContract.View {
    return viewPlaybackController;
  }
}
