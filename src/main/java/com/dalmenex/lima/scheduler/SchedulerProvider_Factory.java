/*
 * Constructs a SchedulerProvider from three Scheduler providers, for I/O, computation and UI work.
 * The factory only stores the providers. Every get() pulls one Scheduler from each and passes them
 * to a new SchedulerProvider, and create() wraps the constructor.
 */
package com.dalmenex.lima.scheduler;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SchedulerProvider_Factory implements Factory<SchedulerProvider> {
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SchedulerProvider_Factory(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SchedulerProvider get() {
    // All three arguments have the type Scheduler, so the compiler cannot catch a swap. The order
    // io, computation, ui must match the SchedulerProvider constructor.
    return new SchedulerProvider(
        ioSchedulerProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static SchedulerProvider_Factory create(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SchedulerProvider_Factory(
        ioSchedulerProvider, computationSchedulerProvider, uiSchedulerProvider);
  }
}
