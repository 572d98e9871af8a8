/*
 * Supplies the FirebaseAuth that AuthModule builds for a given FirebaseApp. get resolves the app
 * from appProvider on each call and passes it to provideFirebaseAuth, so the auth instance follows
 * whichever app the graph supplies. The static proxy accepts an app directly.
 */
package com.sylemex.shadow.common.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final AuthModule module;

  private final Provider<FirebaseApp> appProvider;

  public AuthModule_ProvideFirebaseAuthFactory(
      AuthModule module, Provider<FirebaseApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAuth get() {
    // A null from the module throws NullPointerException with the message below, so callers never
    // receive a missing FirebaseAuth.
    return Preconditions.checkNotNull(
        module.provideFirebaseAuth(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideFirebaseAuthFactory create(
      AuthModule module, Provider<FirebaseApp> appProvider) {
    return new AuthModule_ProvideFirebaseAuthFactory(module, appProvider);
  }

  public static FirebaseAuth proxyProvideFirebaseAuth(AuthModule instance, FirebaseApp app) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseAuth(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
