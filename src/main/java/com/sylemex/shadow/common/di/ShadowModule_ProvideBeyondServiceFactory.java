/*
 * Produces a BeyondService by resolving a FileSystemService and a SessionService and handing both
 * to the module's provideBeyondService method. The get method reads the file-system provider
 * first, then the session provider, on every call. The static proxy does the same with services
 * the caller already holds. Either path throws NullPointerException when the module returns null.
 */
package com.sylemex.shadow.common.di;

import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.beyond.service.FileSystemService;
import com.sylemex.shadow.common.beyond.service.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Both providers are stored unresolved, so nothing is created until get runs.
 */
public final class ShadowModule_ProvideBeyondServiceFactory implements Factory<BeyondService> {
  private final ShadowModule module;

  private final Provider<FileSystemService> fileSystemServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public ShadowModule_ProvideBeyondServiceFactory(ShadowModule module,
      Provider<FileSystemService> fileSystemServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.fileSystemServiceProvider = fileSystemServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * Arguments are evaluated left to right, so the file-system service is resolved before the
   * session service; if either provider throws, provideBeyondService is never called.
   */
  @Override
  public BeyondService get() {
    return Preconditions.checkNotNull(
        module.provideBeyondService(fileSystemServiceProvider.get(), sessionServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShadowModule_ProvideBeyondServiceFactory create(ShadowModule module,
      Provider<FileSystemService> fileSystemServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new ShadowModule_ProvideBeyondServiceFactory(module, fileSystemServiceProvider, sessionServiceProvider);
  }

  /**
   * Same contract as get, for callers that hold both services and need no providers.
   */
  public static BeyondService proxyProvideBeyondService(
      ShadowModule instance, FileSystemService fileSystemService, SessionService sessionService) {
    return Preconditions.checkNotNull(
        instance.provideBeyondService(fileSystemService, sessionService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
