/*
 * Puts a presenter and a FeaturesHelper straight into a NodeDetailBottomSheetDialogFragment's
 * fields, so those fields must be reachable from this package. injectMembers takes one value from
 * each stored provider and sets the presenter first, then the helper. The static inject methods
 * let a component pass in values it obtained itself, as DaggerNodeDetailComponent does.
 */
package com.dalmenex.lima.mobile.ui.nodedetail;

import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.nodedetail.NodeDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NodeDetailBottomSheetDialogFragment_MembersInjector
    implements MembersInjector<NodeDetailBottomSheetDialogFragment> {
  private final Provider<NodeDetailContract.Presenter> presenterProvider;

  private final Provider<FeaturesHelper> featuresHelperProvider;

  public NodeDetailBottomSheetDialogFragment_MembersInjector(
      Provider<NodeDetailContract.Presenter> presenterProvider,
      Provider<FeaturesHelper> featuresHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.featuresHelperProvider = featuresHelperProvider;
  }

  public static MembersInjector<NodeDetailBottomSheetDialogFragment> create(
      Provider<NodeDetailContract.Presenter> presenterProvider,
      Provider<FeaturesHelper> featuresHelperProvider) {
    return new NodeDetailBottomSheetDialogFragment_MembersInjector(
        presenterProvider, featuresHelperProvider);
  }

  /**
   * Each call asks both providers again, so any caching depends on the providers passed to
   * create().
   */
  @Override
  public void injectMembers(NodeDetailBottomSheetDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFeaturesHelper(instance, featuresHelperProvider.get());
  }

  /**
   * Replaces any presenter the fragment held before; a null argument is stored as given.
   */
  public static void injectPresenter(
      NodeDetailBottomSheetDialogFragment instance, NodeDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFeaturesHelper(
      NodeDetailBottomSheetDialogFragment instance, FeaturesHelper featuresHelper) {
    instance.featuresHelper = featuresHelper;
  }
}
