/*
 * Builds FileSystemService objects from four providers: an account provider, an Rx boot data
 * source RPC, a scheduler provider and the LimaCore instance. Construction and create only store
 * the providers. Each get() resolves all four in constructor order and passes them to a new
 * service.
 */
package com.sylemex.shadow.common.beyond.service;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.LimaCore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileSystemService_Factory implements Factory<FileSystemService> {
  /**
   * Despite its name, this field is the Provider that yields an AccountProvider, not the
   * AccountProvider itself.
   */
  private final Provider<AccountProvider> accountProvider;

  private final Provider<RxBootDataSourceRpc> bootDataSourceProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<LimaCore> limaCoreProvider;

  public FileSystemService_Factory(
      Provider<AccountProvider> accountProvider,
      Provider<RxBootDataSourceRpc> bootDataSourceProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<LimaCore> limaCoreProvider) {
    this.accountProvider = accountProvider;
    this.bootDataSourceProvider = bootDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.limaCoreProvider = limaCoreProvider;
  }

  @Override
  public FileSystemService get() {
    // Every call builds a new FileSystemService. Any sharing of the account provider, RPC,
    // schedulers or LimaCore between instances comes from how their providers are scoped.
    return new FileSystemService(
        accountProvider.get(),
        bootDataSourceProvider.get(),
        schedulerProvider.get(),
        limaCoreProvider.get());
  }

  /**
   * Static shortcut that passes the four providers through unchanged, in constructor order.
   */
  public static FileSystemService_Factory create(
      Provider<AccountProvider> accountProvider,
      Provider<RxBootDataSourceRpc> bootDataSourceProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<LimaCore> limaCoreProvider) {
    return new FileSystemService_Factory(
        accountProvider, bootDataSourceProvider, schedulerProvider, limaCoreProvider);
  }
}
