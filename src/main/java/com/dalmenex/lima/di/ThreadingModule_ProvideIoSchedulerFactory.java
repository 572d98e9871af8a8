/*
 * Supplies the I/O Scheduler to the Dagger graph from ThreadingModule.provideIoScheduler(). get()
 * and the static proxy both call the module on every use, with no caching. Each passes the result
 * through Preconditions.checkNotNull, so a null from the module fails at once with a
 * NullPointerException carrying the given message instead of reaching consumers.
 */
package com.dalmenex.lima.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ThreadingModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final ThreadingModule module;

  public ThreadingModule_ProvideIoSchedulerFactory(ThreadingModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThreadingModule_ProvideIoSchedulerFactory create(ThreadingModule module) {
    return new ThreadingModule_ProvideIoSchedulerFactory(module);
  }

  /** Proxies {@link ThreadingModule#provideIoScheduler()}. */
  public static Scheduler proxyProvideIoScheduler(ThreadingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
