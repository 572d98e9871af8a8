/*
 * Declares the fragment-scoped injector for VideoViewerFragment, which depends on ViewerComponent
 * for shared objects and on VideoViewerModule.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.mobile.ui.viewer.VideoViewerFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = ViewerComponent.class, modules = VideoViewerModule.class)
public interface VideoViewerComponent {
  void inject(VideoViewerFragment fragment);
}
