package com.sylemex.shadow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideContextFactory implements Factory<Context> {
  private final AuthModule module;

  public AuthModule_ProvideContextFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Delegates to the module on every call; a null Context throws NullPointerException with
    // this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideContextFactory create(AuthModule module) {
    return new AuthModule_ProvideContextFactory(module);
  }

  /**
   * Same rule for a module passed in directly.
   */
  public static Context proxyProvideContext(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
