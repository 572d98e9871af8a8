/*
 * Runs LoginPresenter's listener setup as a member-injection step. Both injectMembers and the
 * static method call setupListeners$mobile_classicShadowRelease on the presenter, and the class
 * keeps no state.
 */
package com.dalmenex.lima.ui.login;

import dagger.MembersInjector;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  @Override
  public void injectMembers(LoginPresenter instance) {
    injectSetupListeners$common_release(instance);
  }

  public static MembersInjector<LoginPresenter> create() {
    return new LoginPresenter_MembersInjector();
  }

  public static void injectSetupListeners$common_release(LoginPresenter instance) {
    instance.setupListeners$mobile_classicShadowRelease();
  }
}
