/*
 * Builds the ISchedulerProvider by resolving three Scheduler providers (I/O, computation and UI)
 * and handing them to ThreadingModule.providerISchedulerProvider. The factory holds only the
 * module and the three providers, and nothing is built until get() runs.
 */
package com.dalmenex.lima.di;

import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ThreadingModule_ProviderISchedulerProviderFactory
    implements Factory<ISchedulerProvider> {
  private final ThreadingModule module;

  private final Provider<Scheduler> ioProvider;

  private final Provider<Scheduler> computationProvider;

  private final Provider<Scheduler> uiProvider;

  public ThreadingModule_ProviderISchedulerProviderFactory(
      ThreadingModule module,
      Provider<Scheduler> ioProvider,
      Provider<Scheduler> computationProvider,
      Provider<Scheduler> uiProvider) {
    this.module = module;
    this.ioProvider = ioProvider;
    this.computationProvider = computationProvider;
    this.uiProvider = uiProvider;
  }

  @Override
  public ISchedulerProvider get() {
    // Each get() resolves the providers in the order io, computation, UI before calling the
    // module, so a failure in any provider aborts the call. A second get() builds a new
    // ISchedulerProvider from freshly resolved schedulers unless those providers are scoped.
    return Preconditions.checkNotNull(
        module.providerISchedulerProvider(
            ioProvider.get(), computationProvider.get(), uiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThreadingModule_ProviderISchedulerProviderFactory create(
      ThreadingModule module,
      Provider<Scheduler> ioProvider,
      Provider<Scheduler> computationProvider,
      Provider<Scheduler> uiProvider) {
    return new ThreadingModule_ProviderISchedulerProviderFactory(
        module, ioProvider, computationProvider, uiProvider);
  }

  /** Proxies {@link ThreadingModule#providerISchedulerProvider(Scheduler, Scheduler, Scheduler)}. */
  public static ISchedulerProvider proxyProviderISchedulerProvider(
      ThreadingModule instance,
      Scheduler ioScheduler,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Variant for callers that already hold the schedulers; it skips provider lookup but keeps the
    // same null check.
    return Preconditions.checkNotNull(
        instance.providerISchedulerProvider(ioScheduler, computationScheduler, uiScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
