/*
 * Dagger factory that assembles a ShadowService from two sibling services, an AuthRemoteService, a
 * SessionService and an RxBootDataSourceRpc. The providers are held unresolved until get(). get()
 * resolves them in field order and hands the results straight to the ShadowService constructor, so
 * any provider that builds its value on demand does that work at this point. Each get() returns a
 * fresh ShadowService unless the caller scopes the factory.
 */
package com.sylemex.shadow.common.vm.service;

import com.sylemex.shadow.common.authentication.AuthRemoteService;
import com.sylemex.shadow.common.beyond.service.SessionService;
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShadowService_Factory implements Factory<ShadowService> {
  private final Provider<ShadowAuthenticationService> authenticationServiceProvider;

  private final Provider<ShadowVMService> vmServiceProvider;

  private final Provider<AuthRemoteService> beyondAuthServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<RxBootDataSourceRpc> rxBootDataSourceRpcProvider;

  public ShadowService_Factory(Provider<ShadowAuthenticationService> authenticationServiceProvider, Provider<ShadowVMService> vmServiceProvider, Provider<AuthRemoteService> beyondAuthServiceProvider, Provider<SessionService> sessionServiceProvider, Provider<RxBootDataSourceRpc> rxBootDataSourceRpcProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.vmServiceProvider = vmServiceProvider;
    this.beyondAuthServiceProvider = beyondAuthServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rxBootDataSourceRpcProvider = rxBootDataSourceRpcProvider;
  }

  @Override
  public ShadowService get() {
    // Arguments follow the ShadowService constructor's parameter order. Values are passed on
    // exactly as the providers return them, and no null check is done here.
    return new ShadowService(authenticationServiceProvider.get(), vmServiceProvider.get(), beyondAuthServiceProvider.get(), sessionServiceProvider.get(), rxBootDataSourceRpcProvider.get());
  }

  /**
   * Static entry point taking the same arguments as the constructor, so callers can obtain the
   * factory without calling new directly.
   */
  public static ShadowService_Factory create(Provider<ShadowAuthenticationService> authenticationServiceProvider, Provider<ShadowVMService> vmServiceProvider, Provider<AuthRemoteService> beyondAuthServiceProvider, Provider<SessionService> sessionServiceProvider, Provider<RxBootDataSourceRpc> rxBootDataSourceRpcProvider) {
    return new ShadowService_Factory(authenticationServiceProvider, vmServiceProvider, beyondAuthServiceProvider, sessionServiceProvider, rxBootDataSourceRpcProvider);
  }
}
