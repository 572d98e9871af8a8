/*
 * Hands a request manager from its provider to CoreModule.provideUploadDataSource and returns the
 * result, refusing null. A component obtains the factory through create() and calls get(), and
 * code that already holds a request manager can use the static proxy method instead.
 */
package com.valrotor.core.di;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.rpc.upload.UploadDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideUploadDataSourceFactory
    implements Factory<UploadDataSource> {
  private final CoreModule module;

  private final Provider<ICoreRequestManager> coreRequestManagerProvider;

  public CoreModule_ProvideUploadDataSourceFactory(
      CoreModule module, Provider<ICoreRequestManager> coreRequestManagerProvider) {
    this.module = module;
    this.coreRequestManagerProvider = coreRequestManagerProvider;
  }

  @Override
  public UploadDataSource get() {
    // Nothing is cached here: each get() fetches a request manager and calls the module again. A
    // null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUploadDataSource(coreRequestManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideUploadDataSourceFactory create(
      CoreModule module, Provider<ICoreRequestManager> coreRequestManagerProvider) {
    return new CoreModule_ProvideUploadDataSourceFactory(module, coreRequestManagerProvider);
  }

  public static UploadDataSource proxyProvideUploadDataSource(
      CoreModule instance, ICoreRequestManager coreRequestManager) {
    // Skips the provider entirely, so whichever request manager the caller passes is the one used.
    return Preconditions.checkNotNull(
        instance.provideUploadDataSource(coreRequestManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
