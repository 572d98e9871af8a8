/*
 * Wraps blocking BootDataSource calls in RxJava types, so each call runs only when it is
 * subscribed. Every method except the parameterless login forwards to the injected data source;
 * that login calls autoLogin on the LimaCore singleton instead. Because fromCallable defers the
 * work, callers pick the thread with subscribeOn, and each new subscription repeats the call.
 */
package com.dalmenex.lima.corerx.rpc.boot

import android.util.Pair
import com.valrotor.core.LimaCore
import com.valrotor.core.model.AuthResult
import com.valrotor.core.rpc.boot.BootDataSource
import com.valrotor.core.rpc.boot.dissociate.DissociateResponse
import com.valrotor.core.rpc.boot.login.LoginResponse
import com.valrotor.core.rpc.boot.logout.LogoutResponse
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class RxBootDataSourceRpc @Inject constructor(
  private val bootDataSource: BootDataSource
) {

  fun dissociate(): Observable<DissociateResponse> {
    return Observable.fromCallable { this.bootDataSource.dissociate() }
  }

  fun login(username: String, password: String): Observable<LoginResponse> {
    return Observable.fromCallable { this.bootDataSource.login(username, password) }
  }

  fun login(): Observable<LoginResponse> {
    return Observable.fromCallable { LimaCore.getInstance().autoLogin() }
  }

  fun logout(): Observable<LogoutResponse> {
    return Observable.fromCallable { this.bootDataSource.logout() }
  }

  fun sessionCredentials(username: String, password: String): Observable<AuthResult?> {
    return Observable.fromCallable { bootDataSource.sessionCredentials(username, password) }
  }

  fun setIpInfo(ip: String, offset: Int): Completable {
    // The setIpInfo call runs inside flatMapCompletable, so it happens on subscription, and an
    // exception from it becomes an onError signal.
    return Observable.just(Pair(ip, offset))
      .flatMapCompletable {
        this.bootDataSource.setIpInfo(it.first, it.second)
        Completable.complete()
      }
  }
}
