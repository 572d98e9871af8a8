/*
 * Builds SessionService objects from six providers: auth remote service, scheduler provider, Rx
 * boot data source RPC, account provider, a Firebase realtime database and the games remote
 * source. The providers are stored at construction and resolved only in get(), which builds one
 * new service per call. The RPC, account and scheduler types are the same ones
 * FileSystemService_Factory takes.
 */
package com.sylemex.shadow.common.beyond.service;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.authentication.AuthRemoteService;
import com.sylemex.shadow.common.games.source.remote.GamesRemote;
import com.google.firebase.database.FirebaseDatabase;
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionService_Factory implements Factory<SessionService> {
  /**
   * Typed as AuthRemoteService, so the service gets whatever the graph binds to that type and does
   * not name FirebaseAuthRemoteService here.
   */
  private final Provider<AuthRemoteService> authRemoteServiceProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<RxBootDataSourceRpc> rxBootDataSourceRpcProvider;

  private final Provider<AccountProvider> accountProvider;

  /**
   * Hands over a FirebaseDatabase handle, separate from the auth service above.
   */
  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<GamesRemote> gamesRemoteProvider;

  public SessionService_Factory(
      Provider<AuthRemoteService> authRemoteServiceProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<RxBootDataSourceRpc> rxBootDataSourceRpcProvider,
      Provider<AccountProvider> accountProvider,
      Provider<FirebaseDatabase> databaseProvider,
      Provider<GamesRemote> gamesRemoteProvider) {
    this.authRemoteServiceProvider = authRemoteServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.rxBootDataSourceRpcProvider = rxBootDataSourceRpcProvider;
    this.accountProvider = accountProvider;
    this.databaseProvider = databaseProvider;
    this.gamesRemoteProvider = gamesRemoteProvider;
  }

  @Override
  public SessionService get() {
    // Providers are read in constructor order: auth, schedulers, RPC, account, database, games
    // remote. A provider that throws stops construction before SessionService exists, and the
    // providers after it are not read.
    return new SessionService(
        authRemoteServiceProvider.get(),
        schedulerProvider.get(),
        rxBootDataSourceRpcProvider.get(),
        accountProvider.get(),
        databaseProvider.get(),
        gamesRemoteProvider.get());
  }

  /**
   * Takes the six providers in the same order as the constructor and only forwards them.
   */
  public static SessionService_Factory create(
      Provider<AuthRemoteService> authRemoteServiceProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<RxBootDataSourceRpc> rxBootDataSourceRpcProvider,
      Provider<AccountProvider> accountProvider,
      Provider<FirebaseDatabase> databaseProvider,
      Provider<GamesRemote> gamesRemoteProvider) {
    return new SessionService_Factory(
        authRemoteServiceProvider,
        schedulerProvider,
        rxBootDataSourceRpcProvider,
        accountProvider,
        databaseProvider,
        gamesRemoteProvider);
  }
}
