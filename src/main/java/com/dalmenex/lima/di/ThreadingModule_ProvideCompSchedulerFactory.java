/*
 * Adapts ThreadingModule.provideCompScheduler to a Factory. get() calls the module on every call
 * without caching, which is why DaggerAppComponent wraps this factory in DoubleCheck to keep a
 * single Scheduler.
 */
package com.dalmenex.lima.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ThreadingModule_ProvideCompSchedulerFactory implements Factory<Scheduler> {
  private final ThreadingModule module;

  public ThreadingModule_ProvideCompSchedulerFactory(ThreadingModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideCompScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThreadingModule_ProvideCompSchedulerFactory create(ThreadingModule module) {
    return new ThreadingModule_ProvideCompSchedulerFactory(module);
  }

  /**
   * Static form for callers that hold a module directly; it applies the same null check and also
   * caches nothing.
   */
  public static Scheduler proxyProvideCompScheduler(ThreadingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
