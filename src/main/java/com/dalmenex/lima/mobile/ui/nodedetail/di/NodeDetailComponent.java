/*
 * Declares the fragment-scoped graph for NodeDetailBottomSheetDialogFragment, depending on
 * AppComponent and built from NodeDetailPresenterModule; its one inject method sets the fragment's
 * presenter and FeaturesHelper.
 */
package com.dalmenex.lima.mobile.ui.nodedetail.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.mobile.ui.nodedetail.NodeDetailBottomSheetDialogFragment;

import dagger.Component;

@FragmentScope
@Component(
    dependencies = AppComponent.class,
    modules = NodeDetailPresenterModule.class)
public interface NodeDetailComponent {

  void inject(NodeDetailBottomSheetDialogFragment nodeDetailBottomSheetDialogFragment);
}
