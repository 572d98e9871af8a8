/*
 * Supplies a NotificationManager by delegating to the module's provideNotificationManager method
 * and throws if it returns null. Each get() calls the module again, so sharing one manager needs a
 * caching wrapper around this factory. The static proxy repeats the call with a module passed in.
 */
package com.dalmenex.lima.service.di;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final ServiceModule module;

  public ServiceModule_ProvideNotificationManagerFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return Preconditions.checkNotNull(
        module.provideNotificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideNotificationManagerFactory create(ServiceModule module) {
    return new ServiceModule_ProvideNotificationManagerFactory(module);
  }

  public static NotificationManager proxyProvideNotificationManager(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNotificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
