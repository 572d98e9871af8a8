/*
 * Supplies the viewer screen's presenter, its VLC engine and its player, each scoped to the
 * activity component, so one component instance reuses one of each. The View given to the
 * constructor goes into the presenter, and the player is built on the same LibVLC the component
 * holds.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import android.content.Context;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.ApplicationContext;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.ui.videoplayer.VLCVideoPlayer;
import com.dalmenex.lima.ui.videoplayer.VideoPlayerInterface;
import com.dalmenex.lima.ui.viewer.ViewerContract;
import com.dalmenex.lima.ui.viewer.ViewerPresenter;
import com.dalmenex.lima.utils.Bus;

import dagger.Module;
import dagger.Provides;

import org.videolan.libvlc.LibVLC;

@ActivityScope
@Module
public class ViewerModule {
    /**
     * Captured at construction and passed into every presenter this module builds, so a module
     * instance serves exactly one view.
     */
    private final ViewerContract.View view;

    public ViewerModule(ViewerContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    ViewerContract.Presenter provideViewerContractPresenter(NodeRepository nodeRepository, ISchedulerProvider iSchedulerProvider, Bus bus, DownloadHelper downloadHelper) {
        // ViewerPresenter takes the bus first, so the arguments are reordered here from the
        // method's parameter order.
        return new ViewerPresenter(bus, nodeRepository, iSchedulerProvider, downloadHelper, view);
    }

    @Provides
    @ActivityScope
    LibVLC provideLibVLC(@ApplicationContext Context context) {
        // Built from the @ApplicationContext-qualified Context rather than from the view.
        return new LibVLC(context);
    }

    @Provides
    @ActivityScope
    VideoPlayerInterface provideVideoPlayerInterface(LibVLC libVLC) {
        // Wraps the scoped LibVLC, so within one component the player and getLibVLC share a single
        // engine.
        return new VLCVideoPlayer(libVLC);
    }
}
