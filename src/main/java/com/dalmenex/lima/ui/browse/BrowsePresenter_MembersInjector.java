/*
 * Runs BrowsePresenter's listener setup as a member-injection step. Both injectMembers and the
 * static method just call setupListeners$mobile_classicShadowRelease on the given presenter, and
 * the class holds no state.
 */
package com.dalmenex.lima.ui.browse;

import dagger.MembersInjector;

public final class BrowsePresenter_MembersInjector
    implements MembersInjector<BrowsePresenter> {
  @Override
  public void injectMembers(BrowsePresenter instance) {
    injectSetupListeners$common_release(instance);
  }

  public static MembersInjector<BrowsePresenter> create() {
    return new BrowsePresenter_MembersInjector();
  }

  public static void injectSetupListeners$common_release(BrowsePresenter instance) {
    instance.setupListeners$mobile_classicShadowRelease();
  }
}
