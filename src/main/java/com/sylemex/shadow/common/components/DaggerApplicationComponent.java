/*
 * Implements ApplicationComponent by keeping the SharedPrefModule handed to its Builder. Every
 * inject call asks that module for a SharedPrefHelper and passes it to the target's members
 * injector. The Builder requires the shared preference module. The application context module is
 * checked for null and then dropped, so only SharedPrefModule takes part in injection.
 */
package com.sylemex.shadow.common.components;

import com.sylemex.shadow.MyApplication;
import com.sylemex.shadow.MyApplication_MembersInjector;
import com.sylemex.shadow.common.modules.ApplicationContextModule;
import com.sylemex.shadow.common.modules.SharedPrefModule;
import com.sylemex.shadow.common.modules.SharedPrefModule_GetSharedPrefManagerFactory;
import com.sylemex.shadow.register.services.AuthenticatorService;
import com.sylemex.shadow.ui.player.PlayerMenuBottomSheetDialogFragment;
import com.sylemex.shadow.ui.player.PlayerMenuBottomSheetDialogFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Set once in initialize from the builder and never null, because build rejects a missing
   * module.
   */
  private SharedPrefModule sharedPrefModule;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the module over from the builder. The builder is not kept after construction.
   */
  private void initialize(final Builder builder) {
    this.sharedPrefModule = builder.sharedPrefModule;
  }

  private PlayerMenuBottomSheetDialogFragment injectPlayerMenuBottomSheetDialogFragment(
      PlayerMenuBottomSheetDialogFragment instance) {
    // The helper is asked from the module at each injection, through the proxy call. The component
    // keeps no copy of its own, so whether two targets share a helper depends on what the module
    // returns.
    PlayerMenuBottomSheetDialogFragment_MembersInjector.injectSharedPrefHelper(
        instance,
        SharedPrefModule_GetSharedPrefManagerFactory.proxyGetSharedPrefManager(
            sharedPrefModule));
    return instance;
  }

  @Override
  public void inject(MyApplication application) {
    injectMyApplication(application);
  }

  private MyApplication injectMyApplication(MyApplication instance) {
    // Same path as the fragment: one helper from the module goes to the application's setter.
    MyApplication_MembersInjector.injectSetSharedPreferences(
        instance,
        SharedPrefModule_GetSharedPrefManagerFactory.proxyGetSharedPrefManager(
            sharedPrefModule));
    return instance;
  }

  @Override
  public void inject(AuthenticatorService.Authenticator authenticator) {}

  @Override
  public void inject(PlayerMenuBottomSheetDialogFragment playerMenuBottomSheetDialogFragment) {
    injectPlayerMenuBottomSheetDialogFragment(playerMenuBottomSheetDialogFragment);
  }

  public static final class Builder {
    private SharedPrefModule sharedPrefModule;

    private Builder() {}

    public ApplicationComponent build() {
      // The null check is done here rather than in the setter, so a forgotten sharedPrefModule
      // call fails when the component is built, not later when an injection needs it.
      if (sharedPrefModule == null) {
        throw new IllegalStateException(SharedPrefModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder sharedPrefModule(SharedPrefModule sharedPrefModule) {
      // A null module fails at once here, so build cannot go on with a null field.
      this.sharedPrefModule = Preconditions.checkNotNull(sharedPrefModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null for the caller's sake, but the module is neither stored nor read.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }
  }
}
