/*
 * Declares the activity-scoped component for the player viewer screen. It combines AppComponent's
 * exposed bindings with ViewerModule, injects PlayerViewerActivity, and exposes its bus,
 * repository, scheduler, VLC and preference objects to any code holding the component.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import android.content.SharedPreferences;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.viewer.PlayerViewerActivity;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.videoplayer.VideoPlayerInterface;
import com.dalmenex.lima.utils.Bus;

import dagger.Component;

import org.videolan.libvlc.LibVLC;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = ViewerModule.class)
public interface ViewerComponent {

    // Fills the activity's injected members, which stay unset until this is called.
    void inject(PlayerViewerActivity activity);

    Bus getBus();

    NodeRepository getNodeRepository();

    ISchedulerProvider getISchedulerProvider();

    LibVLC getLibVLC();

    VideoPlayerInterface getVideoPlayerInterface();

    SharedPreferences getSharedPreferences();
}
