/*
 * Supplies the FirebaseApp that AuthModule returns. It has no dependencies of its own. Its output
 * type is the input that the FirebaseAuth and AuthRemoteService factories take.
 */
package com.sylemex.shadow.common.di;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
  private final AuthModule module;

  public AuthModule_ProvideFirebaseAppFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public FirebaseApp get() {
    // Each get calls the module again. A null result throws NullPointerException instead of
    // reaching injected code.
    return Preconditions.checkNotNull(
        module.provideFirebaseApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideFirebaseAppFactory create(AuthModule module) {
    return new AuthModule_ProvideFirebaseAppFactory(module);
  }

  public static FirebaseApp proxyProvideFirebaseApp(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
