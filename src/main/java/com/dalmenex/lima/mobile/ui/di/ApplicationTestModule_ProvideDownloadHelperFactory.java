package com.dalmenex.lima.mobile.ui.di;

import com.dalmenex.lima.service.download.DownloadHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that produces the DownloadHelper binding by delegating to
 * ApplicationTestModule.provideDownloadHelper and rejecting a null result.
 */
public final class ApplicationTestModule_ProvideDownloadHelperFactory
    implements Factory<DownloadHelper> {
  private final ApplicationTestModule module;

  public ApplicationTestModule_ProvideDownloadHelperFactory(ApplicationTestModule module) {
    this.module = module;
  }

  @Override
  public DownloadHelper get() {
    // Calls the module on every get(), with no caching here; a null return makes
    // Preconditions.checkNotNull throw a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideDownloadHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationTestModule_ProvideDownloadHelperFactory create(ApplicationTestModule module) {
    return new ApplicationTestModule_ProvideDownloadHelperFactory(module);
  }

  /** Proxies {@link ApplicationTestModule#provideDownloadHelper()}. */
  public static DownloadHelper proxyProvideDownloadHelper(ApplicationTestModule instance) {
    // Same call and null check as get(), for callers that hold a module instance rather than this
    // factory.
    return Preconditions.checkNotNull(
        instance.provideDownloadHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
