/*
 * Assigns a SharedPrefHelper to the sharedPrefHelper field of a
 * PlayerMenuBottomSheetDialogFragment. The stored provider is asked for a helper every time
 * injectMembers runs. The static injectSharedPrefHelper performs the plain field write for callers
 * that already hold a helper.
 */
package com.sylemex.shadow.ui.player;

import com.sylemex.shadow.common.utils.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerMenuBottomSheetDialogFragment_MembersInjector implements MembersInjector<PlayerMenuBottomSheetDialogFragment> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public PlayerMenuBottomSheetDialogFragment_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<PlayerMenuBottomSheetDialogFragment> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new PlayerMenuBottomSheetDialogFragment_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(PlayerMenuBottomSheetDialogFragment instance) {
    // Nothing is retained between calls; whether two fragments share one helper depends only on
    // what the provider returns.
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  public static void injectSharedPrefHelper(PlayerMenuBottomSheetDialogFragment instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
