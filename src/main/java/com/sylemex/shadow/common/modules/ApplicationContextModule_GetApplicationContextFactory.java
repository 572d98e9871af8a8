/*
 * Supplies the application Context by calling the module's getApplicationContext method, which
 * needs no dependencies of its own. The get method and the static proxy both return whatever the
 * module stored. If the module was built with a null Context, either path throws
 * NullPointerException here.
 */
package com.sylemex.shadow.common.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextModule_GetApplicationContextFactory implements Factory<Context> {
  private final ApplicationContextModule module;

  public ApplicationContextModule_GetApplicationContextFactory(ApplicationContextModule module) {
    this.module = module;
  }

  /**
   * No provider is involved, so this adds only a null check to the module's stored Context.
   */
  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationContextModule_GetApplicationContextFactory create(ApplicationContextModule module) {
    return new ApplicationContextModule_GetApplicationContextFactory(module);
  }

  public static Context proxyGetApplicationContext(ApplicationContextModule instance) {
    return Preconditions.checkNotNull(instance.getApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
