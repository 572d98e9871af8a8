/*
 * Supplies the picture viewer presenter, binding the view given to the constructor to the
 * repository and scheduler provider that Dagger passes in.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.mobile.ui.viewer.PictureViewerContract;
import com.dalmenex.lima.mobile.ui.viewer.PictureViewerPresenter;
import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.Provides;

@ViewScope
@dagger.Module
public class PictureViewerModule {
  private final PictureViewerContract.View view;

  public PictureViewerModule(PictureViewerContract.View view) {
    this.view = view;
  }

  /**
   * Marked ViewScope, so the component wraps this method in DoubleCheck and keeps one presenter
   * per component instance.
   */
  @Provides
  @ViewScope
  PictureViewerContract.Presenter providePictureViewerContractPresenter(NodeRepository nodeRepository,
                                                                        ISchedulerProvider iSchedulerProvider) {
    return new PictureViewerPresenter(nodeRepository, iSchedulerProvider, view);
  }
}
