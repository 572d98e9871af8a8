/*
 * Supplies the main-thread Scheduler to the Dagger graph from
 * ThreadingModule.provideMainThreadScheduler(). The instance get() and the static proxy behave
 * alike: each call reaches the module anew, with no caching, and a null result becomes an
 * immediate NullPointerException.
 */
package com.dalmenex.lima.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ThreadingModule_ProvideMainThreadSchedulerFactory
    implements Factory<Scheduler> {
  private final ThreadingModule module;

  public ThreadingModule_ProvideMainThreadSchedulerFactory(ThreadingModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideMainThreadScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a fresh, unscoped factory; wrap it, for example with DoubleCheck, when one shared
   * Scheduler is needed.
   */
  public static ThreadingModule_ProvideMainThreadSchedulerFactory create(ThreadingModule module) {
    return new ThreadingModule_ProvideMainThreadSchedulerFactory(module);
  }

  /** Proxies {@link ThreadingModule#provideMainThreadScheduler()}. */
  public static Scheduler proxyProvideMainThreadScheduler(ThreadingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainThreadScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
