/*
 * Supplies a SharedPrefHelper by calling the module's getSharedPrefManager method, which builds a
 * new helper from its stored Context on every call. The get method and the static proxy behave the
 * same way, and both reject a null result.
 */
package com.sylemex.shadow.common.modules;

import com.sylemex.shadow.common.utils.SharedPrefHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPrefModule_GetSharedPrefManagerFactory implements Factory<SharedPrefHelper> {
  private final SharedPrefModule module;

  public SharedPrefModule_GetSharedPrefManagerFactory(SharedPrefModule module) {
    this.module = module;
  }

  /**
   * Each call returns a new helper, because the module creates one on each request and this
   * factory keeps no cached instance.
   */
  @Override
  public SharedPrefHelper get() {
    return Preconditions.checkNotNull(
        module.getSharedPrefManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPrefModule_GetSharedPrefManagerFactory create(SharedPrefModule module) {
    return new SharedPrefModule_GetSharedPrefManagerFactory(module);
  }

  public static SharedPrefHelper proxyGetSharedPrefManager(SharedPrefModule instance) {
    return Preconditions.checkNotNull(instance.getSharedPrefManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
