/*
 * Declares the ViewScope injector for PictureView, which takes its dependencies from AppComponent
 * and PictureViewerModule.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.viewer.PictureView;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = PictureViewerModule.class)
@ViewScope
public interface PictureViewerComponent {
  void inject(PictureView pictureView);
}
