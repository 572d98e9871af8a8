/*
 * Exposes SettingsModule's stored View through Dagger's Factory interface, both as a provider
 * object and as a static call.
 */
package com.dalmenex.lima.mobile.ui.settings.di;

import com.dalmenex.lima.ui.settings.SettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsContractViewFactory implements Factory<SettingsContract.View> {
  private final SettingsModule module;

  public SettingsModule_ProvideSettingsContractViewFactory(SettingsModule module) {
    this.module = module;
  }

  /**
   * Returns the same View the module was built with on every call; a module built with a null View
   * throws NullPointerException here, not at construction.
   */
  @Override
  public SettingsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSettingsContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvideSettingsContractViewFactory create(SettingsModule module) {
    return new SettingsModule_ProvideSettingsContractViewFactory(module);
  }

  public static SettingsContract.View proxyProvideSettingsContractView(SettingsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSettingsContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
